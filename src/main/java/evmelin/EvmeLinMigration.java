/*
 * Creates the screenshot_recycle_bin table and its uuid index, and brings older tables up to the
 * same columns.
 */
package evmelin;

import android.database.sqlite.SQLiteDatabase;

import database.SQLiteHelper;

public final class EvmeLinMigration extends SQLiteHelper.SQLiteCallback {
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion) {
        // A table below version 2 has only _id, source_path, uuid and deleted_time; each added
        // column defaults to 0, so existing rows read back 0 for width, height, size and
        // date_taken.
        if (oldVersion < 2) {
            database.execSQL("ALTER TABLE screenshot_recycle_bin ADD COLUMN width SMALLINT DEFAULT 0");
            database.execSQL("ALTER TABLE screenshot_recycle_bin ADD COLUMN height SMALLINT DEFAULT 0");
            database.execSQL("ALTER TABLE screenshot_recycle_bin ADD COLUMN size INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE screenshot_recycle_bin ADD COLUMN date_taken INTEGER DEFAULT 0");
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // IF NOT EXISTS makes a repeat run a no-op; the UNIQUE paths and uuids make a duplicate
        // insert fail.
        database.execSQL("CREATE TABLE IF NOT EXISTS `screenshot_recycle_bin` (_id INTEGER PRIMARY KEY AUTOINCREMENT, source_path TEXT NOT NULL UNIQUE, uuid TEXT NOT NULL UNIQUE, deleted_time INTEGER NOT NULL, width SMALLINT NOT NULL, height SMALLINT NOT NULL, size INTEGER NOT NULL, date_taken INTEGER NOT NULL )");
        database.execSQL("CREATE INDEX IF NOT EXISTS evmeLinUUIDIndex ON screenshot_recycle_bin (uuid);");
    }
}
