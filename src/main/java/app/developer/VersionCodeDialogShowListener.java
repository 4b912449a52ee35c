/*
 * Runs when the version-code dialog is shown and replaces the positive button's click handler with
 * a VersionCodeSaveListener. The dialog then closes only when that listener dismisses it, instead
 * of AlertDialog closing it automatically on every press.
 */
package app.developer;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.rengwuxian.materialedittext.MaterialEditText;

import fancy.lib.main.ui.activity.developer.MiscInfoDebugActivity;

public final class VersionCodeDialogShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;

    public final MaterialEditText editText;

    public final MiscInfoDebugActivity.VersionCodeDialogFragment owner;

    public VersionCodeDialogShowListener(AlertDialog alertDialog, MaterialEditText editText, MiscInfoDebugActivity.VersionCodeDialogFragment fragment) {
        this.owner = fragment;
        this.dialog = alertDialog;
        this.editText = editText;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        AlertDialog dialog2 = this.dialog;
        MaterialEditText editText2 = this.editText;
        MiscInfoDebugActivity.VersionCodeDialogFragment owner2 = this.owner;
        // getButton returns null until the dialog has been shown, which is why this is done in
        // onShow. -1 is DialogInterface.BUTTON_POSITIVE.
        View button = dialog2.getButton(-1);
        button.setOnClickListener(new VersionCodeSaveListener(dialog2, editText2, owner2));
    }
}
