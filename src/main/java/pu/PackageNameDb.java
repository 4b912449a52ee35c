package pu;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The package_to_name table: the label of every app a scan saw installed, and when it last saw it,
 * so the names of apps removed since stay known for a while.
 */
public final class PackageNameDb extends SQLiteOpenHelper {
    private static volatile PackageNameDb instance;

    private PackageNameDb(Context context) {
        super(context.getApplicationContext(), "package_to_name.db", null, 1);
    }

    public static PackageNameDb getInstance(Context context) {
        if (instance == null) {
            synchronized (PackageNameDb.class) {
                if (instance == null) {
                    instance = new PackageNameDb(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE package_to_name (package_name TEXT PRIMARY KEY, app_name TEXT NOT NULL, update_time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void put(String packageName, String appName, long time) {
        ContentValues values = new ContentValues();
        values.put("package_name", packageName);
        values.put("app_name", appName);
        values.put("update_time", time);
        getWritableDatabase().insertWithOnConflict("package_to_name", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Deletes the rows that no scan has seen since the given time; returns how many. */
    public int deleteNotSeenSince(long time) {
        return getWritableDatabase().delete("package_to_name", "update_time < ?", new String[]{String.valueOf(time)});
    }
}
