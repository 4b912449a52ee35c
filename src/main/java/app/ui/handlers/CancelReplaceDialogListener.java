package app.ui.handlers;

import android.content.DialogInterface;

/** Cancel of the compress confirmation: the dialog closes and nothing starts. */
public final class CancelReplaceDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
