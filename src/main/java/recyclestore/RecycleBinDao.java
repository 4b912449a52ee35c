/*
 * Writes, deletes and lists rows of the file_recycle_bin table through the shared
 * RecycleBinDbHelper instance, so every RecycleBinDao uses one helper. Rows come back newest
 * deletion first, and RecycledFileCursor turns each one into a RecycledFile.
 */
package recyclestore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import cleanercursors.RecycledFileCursor;
import fancy.lib.whatsappcleaner.model.RecycledFile;
import storage.BrowserDatabase;

/**
 * The rows of file_recycle_bin.
 */
public final class RecycleBinDao extends BrowserDatabase {

    public RecycleBinDao(Context context) {
        super(context, RecycleBinDbHelper.getInstance(context));
    }

    /** Returns the new row's id, or -1. */
    public long insert(String sourcePath, String binPath, int category, long size, long deletedTime) {
        ContentValues values = new ContentValues();
        values.put("source_path", sourcePath);
        values.put("bin_path", binPath);
        values.put("category", category);
        values.put("size", size);
        values.put("deleted_time", deletedTime);
        // bin_path is UNIQUE in the table, so a second row with the same bin path is refused and
        // -1 is returned.
        return dbHelper.getWritableDatabase().insert("file_recycle_bin", null, values);
    }

    public boolean delete(RecycledFile file) {
        // True only when a row with the file's id was removed.
        return dbHelper.getWritableDatabase().delete("file_recycle_bin", "_id = ?", new String[]{String.valueOf(file.id)}) > 0;
    }

    public List<RecycledFile> getAll() {
        List<RecycledFile> files = new ArrayList<>();
        Cursor cursor = dbHelper.getReadableDatabase().query("file_recycle_bin", null, null, null, null, null, "deleted_time DESC");
        try (RecycledFileCursor fileCursor = new RecycledFileCursor(cursor)) {
            // moveToFirst is false on an empty table, so the do-while reads nothing and the list
            // comes back empty.
            if (fileCursor.moveToFirst()) {
                do {
                    files.add(fileCursor.getRecycledFile());
                } while (fileCursor.moveToNext());
            }
        }
        return files;
    }
}
