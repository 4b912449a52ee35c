package lockdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import applock.AppLockDatabase;

import database.SQLiteHelper;

import java.io.File;

import storage.BrowserDatabase;

/**
 * The break-in alerts: one row per alert in the break_in_alert table of app_lock.db (the app that
 * was opened, the time, the path of the intruder photo), the photos as files in the app's
 * break_in_alerts folder.
 */
public final class BreakInAlertDao extends BrowserDatabase {
    public static final String TABLE = "break_in_alert";
    public static final String[] COLUMNS = {"_id", "package_name", "photo_path", "timestamp"};

    public BreakInAlertDao(Context context) {
        super(context, AppLockDatabase.getInstance(context));
    }

    /** The folder of the intruder photos. */
    public static File getPhotoDir(Context context) {
        return new File(context.getFilesDir(), "break_in_alerts");
    }

    /** Returns the id of the new alert; photoPath may be null when no photo could be taken. */
    public long insert(String packageName, String photoPath, long time) {
        ContentValues values = new ContentValues();
        values.put("package_name", packageName);
        values.put("photo_path", photoPath);
        values.put("timestamp", time);
        return dbHelper.getWritableDatabase().insert(TABLE, null, values);
    }

    /** All alerts, newest first. */
    public Cursor query() {
        return dbHelper.getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, "timestamp DESC, _id DESC");
    }

    public Cursor get(long id) {
        return dbHelper.getReadableDatabase().query(TABLE, COLUMNS, "_id = ?", new String[]{String.valueOf(id)}, null, null, null);
    }

    /**
     * Puts an alert away for good: its row and its photo file are deleted. Returns whether the row
     * was there.
     */
    public boolean put(Long id, String photoPath) {
        if (photoPath != null) {
            File photo = new File(photoPath);
            if (photo.exists() && !photo.delete()) {
                photo.deleteOnExit();
            }
        }
        return dbHelper.getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    /** Number of alerts recorded after the given time. */
    public int countSince(long time) {
        return (int) DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), TABLE, "timestamp > ?",
                new String[]{String.valueOf(time)});
    }

    /** Creates the break_in_alert table; AppLockDatabase registers it. */
    public static final class BreakInAlertTable extends SQLiteHelper.CreateTables {
        public BreakInAlertTable() {
            super("CREATE TABLE IF NOT EXISTS `break_in_alert` (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL, photo_path TEXT, timestamp INTEGER NOT NULL)");
        }
    }
}
