/*
 * Stores and looks up per-package verdicts in the scan_result table of an AntivirusDbHelper
 * database. A row matches only when package name, last update time and pattern version all equal
 * the caller's values, so a verdict stored under older values is never returned.
 */
package virusscan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import fancy.lib.common.avengine.model.ScanResult;

import scandb.AntivirusDbHelper;

/**
 * Cached app verdicts, valid while the app's last update time and the pattern version are the
 * ones they were made under.
 */
public final class ScanResultRepository {
    /** The database the cache lives in. */
    public static final class DataSource {
        public final SQLiteOpenHelper openHelper;

        DataSource(SQLiteOpenHelper openHelper) {
            this.openHelper = openHelper;
        }
    }

    public final DataSource dataSource;

    public ScanResultRepository(Context context) {
        dataSource = new DataSource(new AntivirusDbHelper(context));
    }

    /** Null when there is no valid cached verdict. */
    public ScanResult get(String packageName, long lastUpdateTime, long patternVersion) {
        // The two longs go in as strings because selection arguments are strings;
        // try-with-resources closes the cursor even on the return.
        try (Cursor cursor = dataSource.openHelper.getReadableDatabase().query("scan_result", new String[]{"score", "summary"},
                "package_name = ? AND last_update_time = ? AND pattern_version = ?",
                new String[]{packageName, String.valueOf(lastUpdateTime), String.valueOf(patternVersion)}, null, null, null)) {
            // Only the first matching row is read; column 0 is score and column 1 is summary, in
            // the order of the projection.
            return cursor.moveToFirst() ? new ScanResult(packageName, cursor.getInt(0), cursor.getString(1)) : null;
        }
    }

    public void put(ScanResult result, long lastUpdateTime, long patternVersion) {
        ContentValues values = new ContentValues();
        values.put("package_name", result.packageName);
        values.put("last_update_time", lastUpdateTime);
        values.put("pattern_version", patternVersion);
        values.put("score", result.score);
        values.put("summary", result.summary);
        // CONFLICT_REPLACE drops any row that clashes on a unique constraint and inserts this one
        // instead of failing.
        dataSource.openHelper.getWritableDatabase().insertWithOnConflict("scan_result", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
