package app.cache.clipboard;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import database.SQLiteHelper;

import fancy.lib.clipboardmanager.model.ClipContent;

import java.util.ArrayList;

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

    /**
     * Records a clip as the newest one: a record of the same text moves to the top, else a record
     * is added. Times only grow, so the order holds when two copies fall in the same millisecond.
     */
    public void recordClip(String text, long time) {
        ArrayList<ClipContent> clips = getClips();
        long timestamp = clips.isEmpty() ? time : Math.max(time, clips.get(0).time + 1);
        ContentValues values = new ContentValues();
        values.put("timestamp", timestamp);
        int moved = helper.getWritableDatabase().update(ClipboardTableCallback.TABLE_NAME, values, "text=?", new String[]{text});
        if (moved == 0) {
            values.put("text", text);
            helper.getWritableDatabase().insert(ClipboardTableCallback.TABLE_NAME, null, values);
        }
    }

    /** All recorded clips, the newest first. */
    public ArrayList<ClipContent> getClips() {
        ArrayList<ClipContent> clips = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(ClipboardTableCallback.TABLE_NAME,
                new String[]{"_id", "timestamp", "text"}, null, null, null, null, "timestamp DESC, _id DESC")) {
            while (cursor.moveToNext()) {
                clips.add(new ClipContent(cursor.getLong(0), cursor.getLong(1), cursor.getString(2)));
            }
        }
        return clips;
    }

    public boolean updateClip(long clipId, String text) {
        ContentValues values = new ContentValues();
        values.put("text", text);
        return helper.getWritableDatabase().update(ClipboardTableCallback.TABLE_NAME, values, "_id=?",
                new String[]{String.valueOf(clipId)}) > 0;
    }

    /** Marks every clip as seen in the clipboard manager. */
    public void markAllViewed() {
        ContentValues values = new ContentValues();
        values.put("isviewed", 1);
        helper.getWritableDatabase().update(ClipboardTableCallback.TABLE_NAME, values, "isviewed=?", new String[]{"0"});
    }

    public int clearClips() {
        return helper.getWritableDatabase().delete(ClipboardTableCallback.TABLE_NAME, null, null);
    }

}
