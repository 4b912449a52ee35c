/*
 * Confirms deletion from the bookmark sheet. It releases the sheet's tracked tag, dismisses the
 * sheet and asks the browser presenter to remove the bookmark with the stored id. If the sheet has
 * no BrowserFragment parent, the click does nothing.
 */
package app.zenvotor;

import android.view.View;

import browser.BrowserFragment;
import dialogkit.BookmarkDialogState;

public final class DeleteBookmarkClickListener implements View.OnClickListener {
    public final DeleteBookmarkDialog dialog;
    public final long bookmarkId;

    public DeleteBookmarkClickListener(DeleteBookmarkDialog dialog, long bookmarkId) {
        this.dialog = dialog;
        this.bookmarkId = bookmarkId;
    }

    @Override
    public final void onClick(View view) {
        DeleteBookmarkDialog dialog = this.dialog;
        BrowserFragment browserFragment = (BrowserFragment) dialog.getParentFragment();
        if (browserFragment == null) {
            return;
        }

        BookmarkDialogState bookmarkDialogState = dialog.dialogState;
        String url = bookmarkDialogState.tag;
        if (url != null) {
            browserFragment.dialogTracker.release(url);
            // Clearing the tag stops the close path in SwitchClickListener from releasing it a
            // second time.
            bookmarkDialogState.tag = null;
        }

        bookmarkDialogState.dialog.dismissAllowingStateLoss();
        browserFragment.presenterDelegate.getPresenter().removeBookmark(this.bookmarkId);
    }

}
