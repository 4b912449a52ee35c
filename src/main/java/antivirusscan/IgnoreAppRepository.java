/*
 * Singleton access to the antivirus_ignore_app table in antivirus.db, through a BrowserDatabase
 * whose helper creates the table. Each read or write asks the helper for its database on demand.
 * The UNIQUE package_name column keeps at most one row per app.
 */
package antivirusscan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import antivirusresult.IgnoredApp;

import database.SQLiteHelper;

import java.util.ArrayList;

import storage.BrowserDatabase;

/**
 * The antivirus ignore list: apps that scans leave out, in table antivirus_ignore_app.
 */
public final class IgnoreAppRepository {
    private static volatile IgnoreAppRepository instance;

    public final BrowserDatabase db;

    private IgnoreAppRepository(Context context) {
        db = new BrowserDatabase(context, new IgnoreAppDatabase(context)) {
        };
    }

    public static IgnoreAppRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (IgnoreAppRepository.class) {
                if (instance == null) {
                    // The application context is passed, so the singleton does not keep a caller's
                    // activity.
                    instance = new IgnoreAppRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** Newest first. */
    public ArrayList<IgnoredApp> getIgnoredApps() {
        ArrayList<IgnoredApp> apps = new ArrayList<>();
        // try-with-resources closes the cursor even if reading throws. Sorting by timestamp DESC
        // puts the most recently ignored app first.
        try (Cursor cursor = db.dbHelper.getReadableDatabase().query("antivirus_ignore_app", new String[]{"package_name", "timestamp"},
                null, null, null, null, "timestamp DESC")) {
            while (cursor.moveToNext()) {
                apps.add(new IgnoredApp(cursor.getString(0), cursor.getLong(1)));
            }
        }
        return apps;
    }

    public boolean isIgnored(String packageName) {
        try (Cursor cursor = db.dbHelper.getReadableDatabase().query("antivirus_ignore_app", new String[]{"_id"},
                "package_name = ?", new String[]{packageName}, null, null, null)) {
            // True when any row matches; moveToFirst is false on an empty result.
            return cursor.moveToFirst();
        }
    }

    public void addIgnoredApp(String packageName) {
        ContentValues values = new ContentValues();
        values.put("package_name", packageName);
        values.put("timestamp", System.currentTimeMillis());
        // With CONFLICT_REPLACE, adding a package already listed replaces its row with the new
        // timestamp instead of failing on the UNIQUE column. Re-adding therefore moves the app to
        // the front of getIgnoredApps.
        db.dbHelper.getWritableDatabase().insertWithOnConflict("antivirus_ignore_app", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean removeIgnoredApp(String packageName) {
        // True only if at least one row was deleted; a package not on the list gives false.
        return db.dbHelper.getWritableDatabase().delete("antivirus_ignore_app", "package_name = ?", new String[]{packageName}) > 0;
    }

    /** antivirus.db: one table, the ignore list; a package is listed at most once. */
    static final class IgnoreAppDatabase extends SQLiteHelper {
        IgnoreAppDatabase(Context context) {
            super(context, "antivirus.db", 1);
        }

        @Override
        public void registerCallbacks() {
            // IF NOT EXISTS lets the statement run against an existing table without error.
            addCallback(new CreateTables(
                    "CREATE TABLE IF NOT EXISTS antivirus_ignore_app (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL UNIQUE, timestamp INTEGER NOT NULL)"));
        }
    }
}
