/*
 * Stores one database row per photo moved to the recycle bin, reads the rows back newest deletion
 * first, and removes a row by its id. Each instance opens the database through its own
 * SQLiteOpenHelper built on the application context. The table is created by onCreate the first
 * time getWritableDatabase or getReadableDatabase opens the file.
 */
package qs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import fancy.lib.similarphoto.model.RecycleBinPhoto;
import iy.RecycleBinPhotoReader;

/** The photo_recycle_bin table: one row per recycled photo. */
public final class PhotoRecycleBinDao {
    public final SQLiteOpenHelper dbHelper;

    public PhotoRecycleBinDao(Context context) {
        // Version 1 with an empty onUpgrade, so raising the version number would leave the table
        // as it is.
        dbHelper = new SQLiteOpenHelper(context.getApplicationContext(), "photo_recycle_bin.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE photo_recycle_bin (_id INTEGER PRIMARY KEY AUTOINCREMENT, source_path TEXT NOT NULL, "
                        + "file_name TEXT NOT NULL, deleted_time INTEGER NOT NULL, size INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public long insert(String sourcePath, String fileName, long deletedTime, long size) {
        ContentValues values = new ContentValues();
        values.put("source_path", sourcePath);
        values.put("file_name", fileName);
        values.put("deleted_time", deletedTime);
        values.put("size", size);
        // SQLiteDatabase.insert gives the new row id, or -1 when the row could not be written, for
        // example when a null file name breaks NOT NULL.
        return dbHelper.getWritableDatabase().insert("photo_recycle_bin", null, values);
    }

    /** All recycled photos, the newest deletion first. */
    public List<RecycleBinPhoto> getAll() {
        List<RecycleBinPhoto> photos = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws; with no rows the list
        // comes back empty.
        try (Cursor cursor = dbHelper.getReadableDatabase().query("photo_recycle_bin", null, null, null, null, null, "deleted_time DESC")) {
            while (cursor.moveToNext()) {
                photos.add(RecycleBinPhotoReader.fromCursor(cursor));
            }
        }
        return photos;
    }

    public boolean delete(long id) {
        // True only when a row with that id existed; an unknown id deletes nothing and gives
        // false.
        return dbHelper.getWritableDatabase().delete("photo_recycle_bin", "_id = ?", new String[]{String.valueOf(id)}) > 0;
    }
}
