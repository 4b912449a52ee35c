/*
 * Turns a click in a bookmark's item action dialog into a presenter call: action id 1 asks the
 * bookmark screen's presenter to remove the bookmark held here, and every other id is ignored.
 */
package fancy.lib.securebrowser.ui.activity;

import fancy.lib.securebrowser.model.BookmarkInfo;

import actiondialog.ItemActionDialog;
import app.browser.view.BookmarkView;

/**
 * Handles the action picked for one bookmark: 1 removes it.
 */
public final class BookmarkActionListener implements ItemActionDialog.OnActionClickListener {
    public final WebBrowserBookmarkActivity.BookmarkAdapterListener owner;
    public final BookmarkInfo bookmark;

    public BookmarkActionListener(WebBrowserBookmarkActivity.BookmarkAdapterListener owner, BookmarkInfo bookmark) {
        this.owner = owner;
        this.bookmark = bookmark;
    }

    @Override
    public final void onActionClick(ItemActionDialog.ActionItem action) {
        // The presenter is read from the owner's activity at click time and cast to BookmarkView.
        if (action.id == 1) {
            ((BookmarkView) owner.getActivity().presenterDelegate.getPresenter()).removeBookmark(bookmark);
        }
    }
}
