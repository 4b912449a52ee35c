package app.browser.view;

import fancy.lib.securebrowser.model.BookmarkInfo;
import presenter.BasePresenter2;

/**
 * Presenter of the bookmark list: removals are undoable for a moment.
 */
public interface BookmarkView extends BasePresenter2 {

    /** Brings back the bookmarks removed in the last moments and reloads the list. */
    void undoPendingRemoves();

    void removeBookmark(BookmarkInfo item);

    /** Writes a removed bookmark back. */
    void addBookmark(BookmarkInfo info);
}
