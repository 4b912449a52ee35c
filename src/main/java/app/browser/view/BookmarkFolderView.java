package app.browser.view;

import android.content.Context;

import fancy.lib.securebrowser.model.BookmarkInfo;
import java.util.ArrayList;
import mvpview.BaseView;

public interface BookmarkFolderView extends BaseView {

    Context getContext();

    /**
     * Shows the bookmarks (BookmarkInfo), the most recently visited first.
     */
    void showBookmarks(ArrayList arrayList);

    /**
     * Tells that this bookmark was removed; the removal can still be undone.
     */
    void showBookmarkUpdated(BookmarkInfo info);

    void showEmptyView();
}
