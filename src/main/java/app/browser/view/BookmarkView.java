package app.browser.view;

import fancy.lib.securebrowser.model.BookmarkInfo;

import presenter.BasePresenter2;

/**
 * Callbacks for bookmark loading, addition and removal.
 */
public interface BookmarkView extends BasePresenter2 {

    void showLoading();
    void showBookmarkAdded(BookmarkInfo item);

    void showBookmarkRemoved(BookmarkInfo info);
}
