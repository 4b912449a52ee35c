/*
 * Reads and writes the tab table through the helper of BrowserDbHelper's single instance, and
 * turns rows into TabEntry objects; insert builds its TabEntry from the same values it writes.
 */
package browserdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import browsermodel.TabEntry;
import storage.BrowserDatabase;

/**
 * Access to the tab table, oldest tab first.
 */
public final class TabStore extends BrowserDatabase {

    public TabStore(Context context) {
        super(context, BrowserDbHelper.getInstance(context));
    }

    public ArrayList<TabEntry> getTabs() {
        ArrayList<TabEntry> tabs = new ArrayList<>();
        // AUTOINCREMENT ids only grow, so ordering by _id gives creation order; try-with-resources
        // closes the cursor even if a read throws.
        try (Cursor cursor = helper.getReadableDatabase().query("tab",
                new String[]{"_id", "url", "title", "opener_tab_id", "create_time_utc"},
                null, null, null, null, "_id ASC")) {
            while (cursor.moveToNext()) {
                // Indexes 0 to 4 follow the projection array, so the two must change together.
                tabs.add(new TabEntry(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        cursor.getLong(3), cursor.getLong(4)));
            }
        }
        return tabs;
    }

    /** Inserts a tab and returns it, or null when the row could not be written. */
    public TabEntry insert(String url, String title, long openerTabId) {
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("title", title);
        values.put("opener_tab_id", openerTabId);
        values.put("create_time_utc", now);
        long id = helper.getWritableDatabase().insert("tab", null, values);
        // SQLiteDatabase.insert returns -1 when the write fails, so an id of 0 or less yields
        // null.
        return id <= 0 ? null : new TabEntry(id, url, title, openerTabId, now);
    }

    public void updateUrl(long id, String url, boolean clearTitle) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        if (clearTitle) {
            // Without clearTitle, title is left out of values and keeps its stored text.
            values.putNull("title");
        }
        helper.getWritableDatabase().update("tab", values, "_id = ?", new String[]{String.valueOf(id)});
    }

    public void delete(long id) {
        helper.getWritableDatabase().delete("tab", "_id = ?", new String[]{String.valueOf(id)});
    }
}
