/*
 * Finishes the sale screen when a button of its exit confirm dialog is pressed. The button index
 * is not checked, so any button wired to this listener exits.
 */
package app.listeners2;

import android.content.DialogInterface;

import fancy.lib.main.ui.activity.ChristmasSaleActivity;

public final class ChristmasSaleDialogClickListener implements DialogInterface.OnClickListener {
    public final ChristmasSaleActivity.ExitConfirmDialog fragment;

    public ChristmasSaleDialogClickListener(ChristmasSaleActivity.ExitConfirmDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((ChristmasSaleActivity) this.fragment.getActivity()).finish();
    }
}
