/*
 * Runnable that saves a tab's thumbnail as a JPEG to the file that
 * SessionLoggerProvider.getTabThumbnailFile returns for the tab manager's context and the tab id.
 */
package app.runnables;

import android.graphics.Bitmap;

import browsermanager.BrowserDataManager;
import app.components.SessionLoggerProvider;
import utils.BitmapUtils;

import fancy.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;

import java.io.File;

public final class TabThumbnailSaver implements Runnable {
    public final WebBrowserTabPresenter presenter;
    public final long tabId;
    public final Bitmap thumbnail;

    public TabThumbnailSaver(WebBrowserTabPresenter presenter, long tabId, Bitmap thumbnail) {
        this.presenter = presenter;
        this.tabId = tabId;
        this.thumbnail = thumbnail;
    }

    @Override
    public final void run() {
        BrowserDataManager browserDataManager = this.presenter.tabManager;
        // getClass() does no work here beyond throwing NullPointerException early if tabManager is
        // null.
        browserDataManager.getClass();
        long id = this.tabId;
        Bitmap bitmap = this.thumbnail;
        File tabThumbnailFile = SessionLoggerProvider.getTabThumbnailFile(browserDataManager.context, id);
        // A failed save is only logged, with both the path and the tab id; nothing is retried or
        // thrown.
        if (!BitmapUtils.saveBitmap(bitmap, tabThumbnailFile, Bitmap.CompressFormat.JPEG)) {
            BrowserDataManager.LOG.d("Fail to save thumbnail, file: " + tabThumbnailFile.getAbsolutePath() + ", tabId: " + id, null);
        }
    }
}
