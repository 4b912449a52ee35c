/*
 * Before each test, and again in the middle of the first one, AppLockSingletons.reset drops the
 * manager singleton. A later getInstance therefore reads the locked_app table again, which shows
 * the data persisted. The second test checks that openAppLock picks its target screen from the
 * inited flag in the app_lock preferences.
 */
package fancy.lib.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import applock.AppLockManager;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The locked apps persist in the locked_app table; the app lock tool opens setup first, then the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLockManagerTest {

    @Before
    public void setUp() throws Exception {
        AppLockSingletons.reset();
    }

    @Test
    public void lockedAppsPersist() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppLockManager manager = AppLockManager.getInstance(app);
        // com.a is passed twice, and the reopened list has it once, so a duplicate is stored only
        // once.
        manager.addLockedApps(Arrays.asList("com.a", "com.b", "com.a"));
        // Returns true only when a row was removed, so a second removal of the same name gives
        // false.
        assertTrue(manager.removeLockedApp("com.b"));
        assertFalse(manager.removeLockedApp("com.b"));

        // Without this reset, getInstance would return the same object, and the reads below would
        // not show what was stored.
        AppLockSingletons.reset();
        AppLockManager reopened = AppLockManager.getInstance(app);
        assertEquals(Arrays.asList("com.a"), reopened.getLockedPackages());
        assertTrue(reopened.isLocked("com.a"));
        assertFalse(reopened.isLocked("com.b"));
    }

    @Test
    public void openAppLockStartsSetupUntilInited() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppLockManager.openAppLock(activity);
        assertEquals("fancy.lib.applock.ui.activity.InitAppLockActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // apply updates the in-memory preferences at once, so the next openAppLock already sees
        // inited as true.
        activity.getSharedPreferences("app_lock", Context.MODE_PRIVATE).edit().putBoolean("inited", true).apply();
        AppLockManager.openAppLock(activity);
        assertEquals("fancy.lib.applock.ui.activity.AppLockMainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
