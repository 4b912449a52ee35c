/*
 * Dialog button listener that closes the edit-clip dialog through its dismissSafely helper,
 * passing the activity the dialog is attached to when the button is clicked.
 */
package app.clipboard.click;

import android.content.DialogInterface;

import fancy.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
        public final ClipboardManagerActivity.EditClipDialog dialog;

        public DismissDialogListener(ClipboardManagerActivity.EditClipDialog dialog) {
                this.dialog = dialog;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
                ClipboardManagerActivity.EditClipDialog editClipDialog = this.dialog;
                ClipboardManagerActivity.EditClipDialog editClipDialog2 = this.dialog;
                editClipDialog.dismissSafely(editClipDialog2.getActivity());
        }
}
