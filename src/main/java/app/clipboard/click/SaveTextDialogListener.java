/*
 * Dialog button listener that saves an edited clip: it reads the text typed into the dialog's
 * EditText, hands it with the activity's currentClip to the presenter's updateClipContent, then
 * dismisses the dialog.
 */
package app.clipboard.click;

import android.content.DialogInterface;
import android.widget.EditText;

import contract.ClipManager;

import fancy.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;

public final class SaveTextDialogListener implements DialogInterface.OnClickListener {
        public final ClipboardManagerActivity.EditClipDialog dialog;
        public final EditText input;

        public SaveTextDialogListener(ClipboardManagerActivity.EditClipDialog editClipDialog, EditText editText) {
                this.dialog = editClipDialog;
                this.input = editText;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
                ClipboardManagerActivity.EditClipDialog editClipDialog = this.dialog;
                ClipboardManagerActivity clipboardManagerActivity = (ClipboardManagerActivity) editClipDialog.getActivity();
                // The text is read at click time, so it holds whatever the user typed last, and it
                // may be empty.
                String obj = this.input.getText().toString();

                ClipManager clipManager = (ClipManager) clipboardManagerActivity.presenterDelegate.getPresenter();
                clipManager.updateClipContent(clipboardManagerActivity.currentClip, obj);

                // Dismissal comes after the update call, so the dialog closes only if the
                // presenter call returns without throwing.
                ClipboardManagerActivity.EditClipDialog editClipDialog2 = this.dialog;
                ClipboardManagerActivity.EditClipDialog editClipDialog3 = this.dialog;
                editClipDialog2.dismissSafely(editClipDialog3.getActivity());
        }
}
