/*
 * Runs when the developer-door prompt appears and attaches the password check to its positive
 * button.
 */
package app.listeners2;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.rengwuxian.materialedittext.MaterialEditText;

import fancy.lib.main.ui.activity.AboutActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AboutActivity.DoorPromptDialogFragment confirmDialog;
    public final AlertDialog dialog;
    public final MaterialEditText input;

    public DialogShowListener(AlertDialog alertDialog, MaterialEditText materialEditText, AboutActivity.DoorPromptDialogFragment doorPromptDialogFragment) {
        this.confirmDialog = doorPromptDialogFragment;
        this.dialog = alertDialog;
        this.input = materialEditText;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        // Button -1 is the positive button, which AlertDialog only provides once the dialog
        // exists. A listener set directly on it replaces the built-in one that dismisses on every
        // press, so a wrong entry keeps the dialog open.
        alertDialog.getButton(-1).setOnClickListener(new DeveloperDoorClickListener(alertDialog, this.input, this.confirmDialog));
    }
}
