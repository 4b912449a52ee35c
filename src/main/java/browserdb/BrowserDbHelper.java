/*
 * Keeps one helper per process for secure_browser.db at schema version 1, built on the first
 * getInstance call, and registers through addCallback a CreateTables callback that carries the
 * schema statements.
 */
package browserdb;

import android.content.Context;

import database.SQLiteHelper;

/**
 * The secure browser's database: open tabs, visit history, bookmarks (web_url) and the hosts whose
 * desktop mode differs from the default.
 */
public final class BrowserDbHelper extends SQLiteHelper {
    private static volatile BrowserDbHelper instance;

    private BrowserDbHelper(Context context) {
        super(context, "secure_browser.db", 1);
    }

    public static BrowserDbHelper getInstance(Context context) {
        // The volatile field plus the second null test inside the lock ensure that concurrent
        // first calls build only one helper.
        if (instance == null) {
            synchronized (BrowserDbHelper.class) {
                if (instance == null) {
                    // The application context is kept, so the long-lived singleton holds no
                    // Activity.
                    instance = new BrowserDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void registerCallbacks() {
        // Each statement uses IF NOT EXISTS, so running it on a database that already has the
        // table changes nothing; UNIQUE on url and host rejects a second row with the same value.
        addCallback(new CreateTables(
                "CREATE TABLE IF NOT EXISTS tab (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, title TEXT, "
                        + "opener_tab_id INTEGER NOT NULL DEFAULT 0, create_time_utc INTEGER NOT NULL DEFAULT 0)",
                "CREATE TABLE IF NOT EXISTS browser_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "url TEXT NOT NULL UNIQUE, title TEXT, last_visit_time_utc INTEGER NOT NULL DEFAULT 0)",
                "CREATE TABLE IF NOT EXISTS web_url (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, "
                        + "title TEXT, create_time_utc INTEGER NOT NULL DEFAULT 0, last_visit_time_utc INTEGER NOT NULL DEFAULT 0)",
                "CREATE TABLE IF NOT EXISTS desktop_mode (_id INTEGER PRIMARY KEY AUTOINCREMENT, host TEXT NOT NULL UNIQUE)",
                "CREATE TABLE IF NOT EXISTS non_desktop_mode (_id INTEGER PRIMARY KEY AUTOINCREMENT, host TEXT NOT NULL UNIQUE)"));
    }
}
