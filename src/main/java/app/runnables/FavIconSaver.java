/*
 * Runnable that writes a bitmap as a PNG into secure_browser/fav_icon under the app's external
 * files directory. The file name comes from the url through UrlUtils.getFileName, and failures are
 * only logged.
 */
package app.runnables;

import android.content.Context;
import android.graphics.Bitmap;

import app.browser.manager.FavIconManager;
import utils.BitmapUtils;
import urls.UrlUtils;

import fancy.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;

import java.io.File;

import logging.Logger;

public final class FavIconSaver implements Runnable {
    public final Context context;
    public final String url;
    public final Bitmap bitmap;

    public FavIconSaver(Context context, String url, Bitmap bitmap) {
        this.context = context;
        this.url = url;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        Logger logger = WebBrowserTabPresenter.LOG;
        Logger favIconLogger = FavIconManager.LOG;
        FavIconManager.getInstance().getClass();
        String url = this.url;
        String fileName = UrlUtils.getFileName(url);
        // If the url yields no file name, nothing is written and the url is logged.
        if (fileName == null) {
            favIconLogger.d("Fail to save fav icon, url: ".concat(url), null);
            return;
        }
        File file = new File(new File(new File(this.context.getExternalFilesDir(null), "secure_browser"), "fav_icon"), fileName);
        // A false result from saveBitmap is logged with the target path, and run still returns
        // normally.
        if (!BitmapUtils.saveBitmap(this.bitmap, file, Bitmap.CompressFormat.PNG)) {
            favIconLogger.d("Fail to save fav icon, file: " + file.getAbsolutePath(), null);
        }
    }
}
