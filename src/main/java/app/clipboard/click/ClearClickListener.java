/*
 * Dialog button listener for the clear-history confirmation: it reaches the hosting
 * ClipboardManagerActivity through the dialog and tells its presenter to clear the clip history.
 */
package app.clipboard.click;

import android.content.DialogInterface;

import contract.ClipManager;

import fancy.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;

public final class ClearClickListener implements DialogInterface.OnClickListener {

        public final ClipboardManagerActivity.ClearHistoryDialog dialog;

        public ClearClickListener(ClipboardManagerActivity.ClearHistoryDialog dialog) {
                this.dialog = dialog;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
                ClipboardManagerActivity.ClearHistoryDialog clearHistoryDialog = this.dialog;
                // The dialog must be hosted by a ClipboardManagerActivity, or this cast throws
                // ClassCastException.
                ClipboardManagerActivity clipboardManagerActivity = (ClipboardManagerActivity) clearHistoryDialog.getActivity();
                ClipManager clipManager = (ClipManager) clipboardManagerActivity.presenterDelegate.getPresenter();
                clipManager.clearHistory();
        }
}
