package app.browser.view;

import android.graphics.Bitmap;

import presenter.BasePresenter2;

public interface ThumbnailView extends BasePresenter2 {
    void removeUrl(String url);

    void clearAll();

    void setCount(int count);

    void removeFolder(String folder);

    void updateCover(long id, String url);

    void addUrl(String title, String url);

    void saveTitle(String title, String url);

    /**
     * Answers whether a bookmark already exists for the url.
     */
    boolean hasBookmark(String url);

    void addBookmark(long id, String url);

    /**
     * Thumbnails are saved by url here but set by id in setThumbnail.
     */
    void saveThumbnail(String url, Bitmap thumbnail);

    void removeBookmark(long id);

    void renameBookmark(String title, String url);

    void setThumbnail(long id, Bitmap bitmap);
}
