package scandb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The engine's cache of app verdicts (table scan_result), so an unchanged app is not hashed again
 * under the same pattern version.
 */
public final class AntivirusDbHelper extends SQLiteOpenHelper {
    public AntivirusDbHelper(Context context) {
        super(context, "antivirus_scan.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS scan_result (package_name TEXT PRIMARY KEY, last_update_time INTEGER NOT NULL, pattern_version INTEGER NOT NULL, score INTEGER NOT NULL, summary TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
