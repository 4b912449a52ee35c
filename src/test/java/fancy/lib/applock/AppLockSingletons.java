package fancy.lib.applock;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.applock.config.AppLockPrefs;

import applock.AppLockDatabase;
import applock.AppLockManager;

import fancy.lib.applock.business.BreakInAlertController;
import fancy.lib.applock.business.lockingscreen.LockingScreenController;

import lockdata.BreakInAlertConfig;

/** Each Robolectric test gets a new app: the app lock singletons start over. */
public final class AppLockSingletons {

    public static void reset() throws Exception {
        reset(AppLockManager.class, AppLockDatabase.class, AppLockPrefs.class,
                LockingScreenController.class, BreakInAlertConfig.class, BreakInAlertController.class);
    }

    /** Clears each class's static instance, which holds an earlier test's app, so getInstance starts on this one. */
    public static void reset(Class<?>... classes) throws Exception {
        for (Class<?> cls : classes) {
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

    /** Idles the main looper until the condition holds (work also runs on background threads). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 1000 && !met; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    /** Lays the list out on a phone-sized screen and returns its first bound row. */
    public static View firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Rows of a changed list may still be fading out as children: ask for the bound one.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
