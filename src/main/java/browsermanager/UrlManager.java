/*
 * Builds one shared BrowserDatabase on the application context for the history lookups, created
 * lazily with double-checked locking on the volatile instance.
 */
package browsermanager;

import android.content.Context;

import browserdb.BrowserDbHelper;
import storage.BrowserDatabase;

/**
 * Holds the database whose browser_history table the url editor searches and updates.
 */
public final class UrlManager {
    private static volatile UrlManager instance;

    public final BrowserDatabase database;

    private UrlManager(Context context) {
        database = new BrowserDatabase(context, BrowserDbHelper.getInstance(context));
    }

    public static UrlManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UrlManager.class) {
                if (instance == null) {
                    instance = new UrlManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
