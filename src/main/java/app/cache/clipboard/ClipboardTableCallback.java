/*
 * Defines the clip_content schema: onCreate makes the table with an autoincrement id, a required
 * timestamp, the clip text and an isviewed flag that defaults to 0, and onUpgrade changes nothing.
 */
package app.cache.clipboard;

import android.database.sqlite.SQLiteDatabase;

import database.SQLiteHelper;

public final class ClipboardTableCallback extends SQLiteHelper.SQLiteCallback {

    static final String TABLE_NAME = "clip_content";

    public ClipboardTableCallback() {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `clip_content` (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER NOT NULL, text TEXT, isviewed INTEGER DEFAULT 0)"
        );
    }
}
