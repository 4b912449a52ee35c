package app.cache.clipboard;

import android.content.Context;

import database.SQLiteHelper;

import storage.BrowserDatabase;

public final class ClipboardCache extends BrowserDatabase {

    public final SQLiteHelper helper;

    /**
     * Every cache shares the one process-wide ClipboardDatabase, and helper is that same helper.
     */
    public ClipboardCache(Context context) {
        super(context, ClipboardDatabase.getInstance(context));
        helper = dbHelper;
    }

    // Returns true when a row with the given id was removed.
    public boolean deleteClip(long clipId) {
        // Deletes by primary key, so at most one row goes; an unknown id deletes none.
        int deletedCount = this.helper
                .getWritableDatabase()
                .delete(ClipboardTableCallback.TABLE_NAME, "_id=?", new String[]{String.valueOf(clipId)});
        return deletedCount > 0;
    }

}
