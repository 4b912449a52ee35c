/*
 * Queries and changes the locked_app table of AppLockDatabase through the inherited dbHelper: it
 * lists the locked packages in the order they were added, checks one, adds a batch in a
 * transaction, removes one and writes the disguise flags. Each call gets the database from the
 * helper, and each query's cursor is closed by try-with-resources.
 */
package applock;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import items.ListItem;

import java.util.ArrayList;
import java.util.Collection;

import storage.BrowserDatabase;

/**
 * Reads and writes the locked_app table.
 */
public final class LockedAppDao extends BrowserDatabase {

    public LockedAppDao(Context context) {
        super(context, AppLockDatabase.getInstance(context));
    }

    /**
     * Rows are ordered by _id, so the list follows the order the apps were locked; column indexes
     * 0 and 1 follow the projection, and a nonzero disguise_lock becomes true.
     */
    public ArrayList<ListItem> getLockedApps() {
        ArrayList<ListItem> items = new ArrayList<>();
        try (Cursor cursor = dbHelper.getReadableDatabase().query("locked_app", new String[]{"package_name", "disguise_lock"},
                null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                items.add(new ListItem(cursor.getString(0), cursor.getInt(1) != 0));
            }
        }
        return items;
    }

    public boolean isLocked(String packageName) {
        try (Cursor cursor = dbHelper.getReadableDatabase().query("locked_app", new String[]{"_id"},
                "package_name = ?", new String[]{packageName}, null, null, null)) {
            // True only when a row with this package exists; since package_name is unique there is
            // at most one.
            return cursor.moveToFirst();
        }
    }

    /** Returns the number of packages newly added. */
    public int addAll(Collection<String> packageNames) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        // Inserts are committed only if the loop finishes and setTransactionSuccessful runs; an
        // exception ends the transaction without it, so none of the batch is kept.
        db.beginTransaction();
        try {
            for (String packageName : packageNames) {
                ContentValues values = new ContentValues();
                values.put("package_name", packageName);
                // With CONFLICT_IGNORE, a package already locked returns -1 and is not counted;
                // for example, adding a and b when a is locked returns 1.
                if (db.insertWithOnConflict("locked_app", null, values, SQLiteDatabase.CONFLICT_IGNORE) > 0) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    public boolean remove(String packageName) {
        // False when no row matched, meaning the package was not locked.
        return dbHelper.getWritableDatabase().delete("locked_app", "package_name = ?", new String[]{packageName}) > 0;
    }

    /** Sets the disguise flag of every locked app; returns the rows changed. */
    public int updateAll(boolean disguiseLock) {
        ContentValues values = new ContentValues();
        values.put("disguise_lock", disguiseLock ? 1 : 0);
        // A null where clause changes every row.
        return dbHelper.getWritableDatabase().update("locked_app", values, null, null);
    }

    /** Writes the item's disguise flag; returns the rows changed. */
    public int update(ListItem item) {
        ContentValues values = new ContentValues();
        values.put("disguise_lock", item.disguiseLock ? 1 : 0);
        // Matches by package name, so an item whose package is not locked changes 0 rows.
        return dbHelper.getWritableDatabase().update("locked_app", values, "package_name = ?", new String[]{item.packageName});
    }
}
