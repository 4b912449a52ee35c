package fancy.lib.applock;

import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;

import app.applock.config.AppLockPrefs;

import applock.AppLockDatabase;
import applock.AppLockManager;

import fancy.lib.applock.business.BreakInAlertController;
import fancy.lib.applock.business.lockingscreen.LockingScreenController;

import lockdata.BreakInAlertConfig;

/** Each Robolectric test gets a new app: the app lock singletons start over. */
public final class AppLockSingletons {

    public static void reset() throws Exception {
        for (Class<?> cls : new Class<?>[]{AppLockManager.class, AppLockDatabase.class, AppLockPrefs.class,
                LockingScreenController.class, BreakInAlertConfig.class, BreakInAlertController.class}) {
            Field field = cls.getDeclaredField("instance");
            field.setAccessible(true);
            if (field.get(null) instanceof SQLiteOpenHelper) {
                ((SQLiteOpenHelper) field.get(null)).close();
            }
            field.set(null, null);
        }
    }

    private AppLockSingletons() {
    }
}
