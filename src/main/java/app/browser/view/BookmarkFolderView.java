package app.browser.view;

import android.content.Context;

import fancy.lib.securebrowser.model.BookmarkInfo;

import java.util.ArrayList;

import mvpview.BaseView;

public interface BookmarkFolderView extends BaseView {
    Context getContext();
    /**
     * The list is untyped, so callers and implementations must agree on its element type.
     */
    void showBookmarks(ArrayList arrayList);

    void showBookmarkUpdated(BookmarkInfo info);

    void refreshBookmarks();
}
