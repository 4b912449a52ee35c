/*
 * Keeps app_lock.db at version 1 as one shared helper and registers the create statements of its
 * two tables with SQLiteHelper through registerCallbacks.
 */
package applock;

import android.content.Context;

import database.SQLiteHelper;

import lockdata.BreakInAlertDao;

/**
 * The app lock database, app_lock.db. The locked_app table holds one row per locked package, the
 * break_in_alert table one row per break-in alert.
 */
public final class AppLockDatabase extends SQLiteHelper {
    private static volatile AppLockDatabase instance;

    /**
     * Double-checked locking on the volatile field builds the helper once, and the application
     * context keeps the singleton from holding an activity.
     */
    public static AppLockDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppLockDatabase.class) {
                if (instance == null) {
                    instance = new AppLockDatabase(context.getApplicationContext(), "app_lock.db", 1);
                }
            }
        }
        return instance;
    }

    private AppLockDatabase(Context context, String name, int version) {
        super(context, name, version);
    }

    @Override
    public void registerCallbacks() {
        addCallback(new LockedAppTable());
        addCallback(new BreakInAlertDao.BreakInAlertTable());
    }

    static final class LockedAppTable extends CreateTables {
        LockedAppTable() {
            // The UNIQUE constraint on package_name lets LockedAppDao.addAll skip duplicates with
            // CONFLICT_IGNORE; disguise_lock holds a boolean as 0 or 1, 0 by default.
            super("CREATE TABLE IF NOT EXISTS `locked_app` (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL UNIQUE, disguise_lock INTEGER NOT NULL DEFAULT 0)");
        }
    }
}
