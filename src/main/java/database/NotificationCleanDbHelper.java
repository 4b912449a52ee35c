/*
 * Opens notification_clean.db at schema version 1 through one shared helper, whose registered
 * callback creates the per-app switch table and the caught-notification table.
 */
package database;

import android.content.Context;

/**
 * notification_clean.db: the per-app switches (notification_clean_config) and the caught
 * notifications (notification_manage).
 */
public final class NotificationCleanDbHelper extends SQLiteHelper {
    private static volatile NotificationCleanDbHelper instance;

    private NotificationCleanDbHelper(Context context) {
        super(context, "notification_clean.db", 1);
    }

    /**
     * Double-checked locking on the volatile field builds the helper only once. It is given the
     * application context, so an activity passed in is not kept alive.
     */
    public static NotificationCleanDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationCleanDbHelper.class) {
                if (instance == null) {
                    instance = new NotificationCleanDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Runs from the SQLiteHelper constructor, before this class's own fields are set.
     */
    @Override
    public void registerCallbacks() {
        // UNIQUE on package_name allows only one switch row per app.
        addCallback(new CreateTables(
                "CREATE TABLE IF NOT EXISTS notification_clean_config (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "package_name TEXT NOT NULL UNIQUE, intercept_type INTEGER NOT NULL DEFAULT 0)",
                "CREATE TABLE IF NOT EXISTS notification_manage (notification_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "package_name TEXT NOT NULL, title TEXT, content TEXT, post_time INTEGER NOT NULL)"));
    }
}
