/*
 * Wraps a database cursor and builds a RecycledFile from the row it is on. Each column is looked
 * up by name, so column order does not matter, but a missing column throws.
 */
package cleanercursors;

import android.database.Cursor;
import android.database.CursorWrapper;

import fancy.lib.whatsappcleaner.model.RecycledFile;

/**
 * Reads rows of file_recycle_bin as RecycledFile.
 */
public final class RecycledFileCursor extends CursorWrapper {

    public RecycledFileCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Reads only the current row, so the caller must move the cursor onto a row first.
     */
    public RecycledFile getRecycledFile() {
        return new RecycledFile(getLong(getColumnIndexOrThrow("_id")),
                getString(getColumnIndexOrThrow("source_path")),
                getString(getColumnIndexOrThrow("bin_path")),
                getInt(getColumnIndexOrThrow("category")),
                getLong(getColumnIndexOrThrow("size")),
                getLong(getColumnIndexOrThrow("deleted_time")));
    }
}
