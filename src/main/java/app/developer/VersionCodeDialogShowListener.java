package app.developer;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.b_2;

import com.rengwuxian.materialedittext.MaterialEditText;

import fancy.lib.main.ui.activity.developer.MiscInfoDebugActivity;

/**
 * Attaches the save handler to the dialog's button once the dialog is shown.
 */
public final class VersionCodeDialogShowListener implements DialogInterface.OnShowListener {

    public final b_2 dialog;

    public final MaterialEditText editText;

    public final MiscInfoDebugActivity.VersionCodeDialogFragment owner;

    public VersionCodeDialogShowListener(b_2 alertDialog, MaterialEditText editText, MiscInfoDebugActivity.VersionCodeDialogFragment fragment) {
        this.owner = fragment;
        this.dialog = alertDialog;
        this.editText = editText;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        b_2 dialog2 = this.dialog;
        MaterialEditText editText2 = this.editText;
        MiscInfoDebugActivity.VersionCodeDialogFragment owner2 = this.owner;
        // -1 is the value of DialogInterface.BUTTON_POSITIVE.
        View button = dialog2.e(-1);
        // The same dialog, field and fragment are handed on, so the save listener can dismiss this
        // dialog itself.
        button.setOnClickListener(new VersionCodeSaveListener(dialog2, editText2, owner2));
    }
}
