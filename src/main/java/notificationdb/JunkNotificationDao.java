/*
 * Wraps two SQLite tables behind the shared NotificationCleanDbHelper. notification_manage holds
 * caught notifications, which are added one by one, listed newest first and deleted all at once.
 * notification_clean_config holds one intercept_type per package, where 1 means the package's
 * notifications are caught. syncConfigs keeps the second table in step with a given package list
 * inside one transaction: it inserts new packages as 0, meaning not caught, and drops packages no
 * longer listed.
 */
package notificationdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import database.NotificationCleanDbHelper;

import fancy.lib.notificationclean.model.JunkNotificationInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import model.RenderMode;

/**
 * Reads and writes the notification cleaner's tables: the caught notifications and the per-app
 * switches.
 */
public final class JunkNotificationDao {
    public final NotificationCleanDbHelper dbHelper;

    public JunkNotificationDao(Context context) {
        dbHelper = NotificationCleanDbHelper.getInstance(context);
    }

    /** Stores a caught notification and returns its id. */
    public int insert(String packageName, String title, String content, long postTime) {
        ContentValues values = new ContentValues();
        values.put("package_name", packageName);
        values.put("title", title);
        values.put("content", content);
        values.put("post_time", postTime);
        // SQLiteDatabase.insert returns the new row id as a long, or -1 on failure; the result is
        // narrowed to int.
        return (int) dbHelper.getWritableDatabase().insert("notification_manage", null, values);
    }

    /** The caught notifications, newest first. */
    public ArrayList<JunkNotificationInfo> getJunkNotifications() {
        ArrayList<JunkNotificationInfo> list = new ArrayList<>();
        try (Cursor cursor = dbHelper.getReadableDatabase().query("notification_manage",
                new String[]{"notification_id", "package_name", "title", "content", "post_time"},
                null, null, null, null, "post_time DESC, notification_id DESC")) {
            while (cursor.moveToNext()) {
                // The column indexes follow the order of the projection above.
                list.add(new JunkNotificationInfo(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getLong(4)));
            }
        }
        return list;
    }

    public int deleteAll() {
        // A null where clause deletes every row; the result is the number of rows removed.
        return dbHelper.getWritableDatabase().delete("notification_manage", null, null);
    }

    /** Whether the app's notifications are caught; an app without a row is let through. */
    public boolean isIntercepted(String packageName) {
        try (Cursor cursor = dbHelper.getReadableDatabase().query("notification_clean_config", new String[]{"intercept_type"},
                "package_name=?", new String[]{packageName}, null, null, null)) {
            // A missing row, or any intercept_type other than 1, counts as not caught.
            return cursor.moveToFirst() && cursor.getInt(0) == 1;
        }
    }

    public ArrayList<RenderMode> getConfigs() {
        ArrayList<RenderMode> list = new ArrayList<>();
        try (Cursor cursor = dbHelper.getReadableDatabase().query("notification_clean_config",
                new String[]{"package_name", "intercept_type"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                list.add(new RenderMode(cursor.getString(0), cursor.getInt(1)));
            }
        }
        return list;
    }

    /**
     * Makes the switches match the installed apps: a new app gets a row that lets its
     * notifications through, and the rows of removed apps go.
     */
    public void syncConfigs(Collection<String> installedPackages) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Set<String> known = new HashSet<>();
        // The current packages are read before the transaction opens, through the same helper.
        for (RenderMode config : getConfigs()) {
            known.add(config.packageName);
        }
        db.beginTransaction();
        try {
            for (String packageName : installedPackages) {
                // remove() both tests and strikes out the package, so afterwards known holds only
                // packages missing from the installed list. With rows {a, b} and installed [b, c],
                // c is inserted and {a} is left for deletion.
                if (!known.remove(packageName)) {
                    ContentValues values = new ContentValues();
                    values.put("package_name", packageName);
                    // New packages start at 0, so their notifications are let through until
                    // switched on; existing rows keep their value.
                    values.put("intercept_type", 0);
                    db.insert("notification_clean_config", null, values);
                }
            }
            for (String removed : known) {
                db.delete("notification_clean_config", "package_name=?", new String[]{removed});
            }
            // Without this mark, endTransaction rolls back, so an exception partway through leaves
            // the table unchanged.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
