/*
 * Tests LockingScreenController without any window. Its screen is replaced by a stub that records
 * which package is shown, or null once hidden. The locked list holds a single app. The prefs hold
 * an encoded PIN of 1234 and the hash of pattern "01258". front() reports a package as the
 * foreground task, and each test then reads shown to see whether the lock covered it.
 */
package fancy.lib.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.applock.config.AppLockPrefs;
import app.applock.core.LockPasswordHelper;

import applockconfig.AppLockConfig;

import appmonitor.TaskInfo;

import fancy.lib.applock.business.lockingscreen.LockingScreenController;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A locked app coming to the front is covered until the right PIN or pattern; when it locks again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockingScreenControllerTest {
    private static final String LOCKED = "com.whatsapp";
    private static final String OTHER = "com.android.launcher";

    private LockingScreenController controller;
    private String shown;

    @Before
    public void setUp() throws Exception {
        AppLockSingletons.reset();
        Application app = RuntimeEnvironment.getApplication();
        controller = LockingScreenController.getInstance(app);
        // The stub stands in for the lock window: shown holds the last package passed to show, and
        // hide clears it.
        controller.screen = new LockingScreenController.Screen() {
            @Override
            public void show(String packageName, boolean disguised) {
                shown = packageName;
            }

            @Override
            public void hide() {
                shown = null;
            }
        };
        controller.setLockedPackages(Arrays.asList(LOCKED));
        AppLockPrefs prefs = AppLockPrefs.getInstance(app);
        prefs.setLockType(AppLockConfig.LOCK_TYPE_PIN);
        // Both a PIN and a pattern hash are stored, so both checks can be exercised while the lock
        // type is PIN.
        prefs.setLockPin(LockPasswordHelper.encodePin("1234"));
        prefs.setPatternHash(LockPasswordHelper.hash("01258"));
    }

    private void front(String packageName) {
        controller.onForegroundAppChanged(new TaskInfo(packageName, null, 0));
    }

    @Test
    public void onlyTheRightPasswordOpensALockedApp() {
        front(OTHER);
        assertNull(shown);
        front(LOCKED);
        assertEquals(LOCKED, shown);

        // A wrong PIN, an empty PIN and a pattern one cell short are all rejected, and the lock
        // stays over the app.
        assertFalse(controller.isPasswordCorrect("4321"));
        assertFalse(controller.isPasswordCorrect(""));
        assertFalse(controller.isPatternCorrect("0125"));
        assertEquals(LOCKED, shown);

        // Correct answers alone are not what the test checks for hiding; the lock is expected gone
        // only after onUnlocked, which also clears the app's locked state.
        assertTrue(controller.isPasswordCorrect("1234"));
        assertTrue(controller.isPatternCorrect("01258"));
        controller.onUnlocked();
        assertNull(shown);
        assertFalse(controller.isLocked(LOCKED));
    }

    @Test
    public void leavingTheAppRelocksItByDefault() {
        // In the default relock mode, switching to another app and back covers the unlocked app
        // again.
        front(LOCKED);
        controller.onUnlocked();
        front(OTHER);
        front(LOCKED);
        assertEquals(LOCKED, shown);
    }

    @Test
    public void screenOffModeKeepsItOpenUntilTheScreenGoesOff() {
        // In screen-off mode, an unlocked app stays open across app switches until onScreenOff,
        // after which the next return to it locks it again.
        AppLockPrefs.getInstance(RuntimeEnvironment.getApplication()).setRelockMode(AppLockConfig.RELOCK_ON_SCREEN_OFF);
        front(LOCKED);
        controller.onUnlocked();
        front(OTHER);
        front(LOCKED);
        assertNull(shown);

        controller.onScreenOff();
        front(OTHER);
        front(LOCKED);
        assertEquals(LOCKED, shown);
    }

    @Test
    public void anAppOpenedFromTheLockListSkipsTheLockOnce() {
        // skipPackage lets the app through for one arrival in front only; after leaving and coming
        // back, it is locked again.
        controller.skipPackage(LOCKED);
        front(LOCKED);
        assertNull(shown);
        front(OTHER);
        front(LOCKED);
        assertEquals(LOCKED, shown);
    }
}
