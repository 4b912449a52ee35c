package app.browser.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import logging.Logger;
import urls.UrlUtils;

/**
 * The sites' icons the browser keeps, one file per host under
 * <external files dir>/secure_browser/fav_icon (FavIconSaver writes them).
 */
public final class FavIconManager {
    public static final Logger LOG = new Logger("FavIconManager");
    private static final FavIconManager INSTANCE = new FavIconManager();

    private FavIconManager() {
    }

    public static FavIconManager getInstance() {
        return INSTANCE;
    }

    /** The icon file of url's site, or null when url has no host. */
    public File getFavIconFile(Context context, String url) {
        String fileName = UrlUtils.getFileName(url);
        if (fileName == null) {
            return null;
        }
        return new File(new File(new File(context.getExternalFilesDir(null), "secure_browser"), "fav_icon"), fileName);
    }

    /** The saved icon of url's site, or null. */
    public Bitmap loadFavIcon(Context context, String url) {
        File file = getFavIconFile(context, url);
        return file != null && file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }
}
