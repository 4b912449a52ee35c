/*
 * Chooses a click behavior by type. Type 0 closes the delete bookmark sheet the same way the
 * delete button does, releasing and clearing the tracked tag first, but it removes nothing. Every
 * other type finishes the AppBackupManagerActivity passed as target.
 */
package app.zenvotor;

import android.app.Activity;
import android.view.View;

import browser.BrowserFragment;
import dialogkit.BookmarkDialogState;
import fancy.lib.appmanager.ui.activity.AppBackupManagerActivity;

public final class SwitchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public SwitchClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                DeleteBookmarkDialog dialog = (DeleteBookmarkDialog) this.target;
                BrowserFragment browserFragment = (BrowserFragment) dialog.getParentFragment();
                if (browserFragment == null) {
                    // Without a BrowserFragment parent, the sheet is not dismissed here.
                    return;
                }

                BookmarkDialogState bookmarkDialogState = dialog.dialogState;
                String url = bookmarkDialogState.tag;
                // A tag already cleared by another path is skipped, so it is released at most
                // once.
                if (url != null) {
                    browserFragment.dialogTracker.release(url);
                    bookmarkDialogState.tag = null;
                }

                bookmarkDialogState.dialog.dismissAllowingStateLoss();
                return;
            }
            default: {
                Activity activity = (AppBackupManagerActivity) this.target;
                int i = AppBackupManagerActivity.DEFAULT_INDEX;
                activity.finish();
            }
        }
    }

}
