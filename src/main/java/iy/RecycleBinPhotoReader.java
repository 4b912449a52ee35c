/*
 * Builds a RecycleBinPhoto from the cursor's current row, finding each column by name.
 */
package iy;

import android.database.Cursor;

import fancy.lib.similarphoto.model.RecycleBinPhoto;

/**
 * Reads a recycled photo from the current row of a photo_recycle_bin cursor.
 */
public final class RecycleBinPhotoReader {
    private RecycleBinPhotoReader() {
    }

    public static RecycleBinPhoto fromCursor(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, so the
        // query must select all five columns, and the cursor must already sit on a row.
        return new RecycleBinPhoto(cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("source_path")),
                cursor.getString(cursor.getColumnIndexOrThrow("file_name")),
                cursor.getLong(cursor.getColumnIndexOrThrow("deleted_time")),
                cursor.getLong(cursor.getColumnIndexOrThrow("size")));
    }
}
