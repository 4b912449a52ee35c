/*
 * Reads and writes bookmark rows in the web_url table through the helper from BrowserDbHelper.
 * findByUrl and getBookmarks share COLUMNS, and read maps their columns 0 to 4 into a BookmarkInfo
 * by position. insert restores a removed row with its old id, and delete removes a row by id.
 */
package app.browser.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import browserdb.BrowserDbHelper;
import fancy.lib.securebrowser.model.BookmarkInfo;
import storage.BrowserDatabase;

/**
 * Access to the bookmarks (table web_url).
 */
public final class BookmarkStore extends BrowserDatabase {
    /**
     * read depends on this order, so adding or reordering columns means changing read too.
     */
    private static final String[] COLUMNS = {"_id", "url", "title", "create_time_utc", "last_visit_time_utc"};

    public BookmarkStore(Context context) {
        super(context, BrowserDbHelper.getInstance(context));
    }

    /** The bookmark of exactly this url, or null. */
    public BookmarkInfo findByUrl(String url) {
        if (url == null) {
            return null;
        }
        // The limit "1" returns at most one row even if the same url is stored twice. The
        // try-with-resources closes the cursor.
        try (Cursor cursor = dbHelper.getReadableDatabase().query("web_url", COLUMNS, "url = ?",
                new String[]{url}, null, null, null, "1")) {
            return cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    /** All bookmarks, the most recently visited first. */
    public ArrayList<BookmarkInfo> getBookmarks() {
        ArrayList<BookmarkInfo> bookmarks = new ArrayList<>();
        // There is no filter, and the newest visit comes first. An empty table gives an empty
        // list, not null.
        try (Cursor cursor = dbHelper.getReadableDatabase().query("web_url", COLUMNS, null, null, null, null,
                "last_visit_time_utc DESC")) {
            while (cursor.moveToNext()) {
                bookmarks.add(read(cursor));
            }
        }
        return bookmarks;
    }

    /** Writes a bookmark back with its id and times, as it was before a removal. */
    public void insert(BookmarkInfo bookmark) {
        ContentValues values = new ContentValues();
        values.put("_id", bookmark.id);
        values.put("url", bookmark.url);
        values.put("title", bookmark.title);
        values.put("create_time_utc", bookmark.createTime);
        values.put("last_visit_time_utc", bookmark.lastVisitTime);
        // replace inserts the row, or overwrites it when the _id or another unique value already
        // exists. Restoring an id that is still present overwrites that row.
        dbHelper.getWritableDatabase().replace("web_url", null, values);
    }

    public boolean delete(long id) {
        // This is true only when at least one row was removed, so an unknown id returns false.
        return dbHelper.getWritableDatabase().delete("web_url", "_id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    private static BookmarkInfo read(Cursor cursor) {
        return new BookmarkInfo(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3),
                cursor.getLong(4));
    }
}
