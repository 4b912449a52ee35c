/*
 * Drives BreakInAlertController the way the lock screen does, then reads the results back through
 * its DAO. Before each test, setUp clears the singletons, registers a front-facing camera at index
 * 0, grants the camera permission, turns alerts on and takes the controller's dao. Recording runs
 * off the test thread, so waitForAlerts polls the alert count instead of reading it once. tearDown
 * clears the registered camera so the next test starts with none.
 */
package fancy.lib.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;

import alertdata.BreakInAlertCursorHolder;

import fancy.lib.applock.business.BreakInAlertController;
import fancy.lib.applock.ui.activity.BreakInAlertPermissionGuideActivity;

import fancysecurity.clean.battery.phonemaster.R;

import java.io.File;

import lockdata.BreakInAlertConfig;
import lockdata.BreakInAlertDao;

import permission.RuntimePermissionRequestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

/** Wrong unlocks on a locked app record a break-in alert (app, time, front-camera photo), shown after the next unlock. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BreakInAlertTest {
    private static final String APP = "com.whatsapp";

    private Application app;
    private BreakInAlertController controller;
    private BreakInAlertDao dao;

    @Before
    public void setUp() throws Exception {
        AppLockSingletons.reset();
        app = RuntimeEnvironment.getApplication();
        // A front-facing camera must be listed for the photo step to have a camera to capture
        // from.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        BreakInAlertConfig.getInstance(app).setEnabled(true);
        controller = BreakInAlertController.getInstance(app);
        dao = controller.dao;
    }

    @After
    public void tearDown() {
        ShadowCamera.clearCameraInfo();
    }

    /**
     * Polls dao.countSince(0) up to 100 times at 10 ms, then always waits a further 50 ms before
     * the final count. It returns the count rather than asserting, so callers can expect 0: for
     * example, one wrong entry against a threshold of 2 runs the full loop and returns 0.
     */
    private int waitForAlerts(int count) throws InterruptedException {
        for (int i = 0; i < 100 && dao.countSince(0) < count; i++) {
            Thread.sleep(10);
        }
        // Time for a wrongly recorded extra alert to show up.
        Thread.sleep(50);
        return dao.countSince(0);
    }

    /**
     * Each call shows the lock for APP first, then reports count wrong inputs for that same app.
     */
    private void wrongEntries(int count) {
        controller.onLockShown(APP);
        for (int i = 0; i < count; i++) {
            controller.onWrongInput(APP);
        }
    }

    @Test
    public void theSetNumberOfWrongEntriesRecordsOneAlertWithAppTimeAndPhoto() throws Exception {
        // With the default threshold of 2, one wrong entry records nothing. Two more, three in
        // all, must record exactly one alert, and the extra 50 ms wait would reveal a second one.
        assertEquals(2, BreakInAlertConfig.getInstance(app).getEntriesCount());
        long before = System.currentTimeMillis();
        wrongEntries(1);
        assertEquals(0, waitForAlerts(1));

        controller.onWrongInput(APP);
        controller.onWrongInput(APP);
        assertEquals(1, waitForAlerts(1));
        try (Cursor cursor = dao.query()) {
            BreakInAlertCursorHolder alert = new BreakInAlertCursorHolder(cursor);
            assertTrue(alert.moveToFirst());
            assertEquals(APP, alert.getPackageName());
            // The alert time is bounded by a timestamp taken before the first wrong entry and by
            // the current time.
            assertTrue(alert.getTime() >= before && alert.getTime() <= System.currentTimeMillis());
            File photo = new File(alert.getPhotoPath());
            assertTrue(photo.isFile());
            // The photo must be an actual file placed directly in the DAO's photo directory.
            assertEquals(BreakInAlertDao.getPhotoDir(app), photo.getParentFile());
        }
    }

    @Test
    public void nothingIsRecordedWhileOffAndNoPhotoIsTakenWithoutTheCamera() throws Exception {
        // With alerts off, two wrong entries reach the threshold and still record nothing.
        BreakInAlertConfig.getInstance(app).setEnabled(false);
        wrongEntries(2);
        assertEquals(0, waitForAlerts(1));

        BreakInAlertConfig.getInstance(app).setEnabled(true);
        // With the camera denied, an alert is still recorded, but its photo path is null.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        wrongEntries(2);
        assertEquals(1, waitForAlerts(1));
        try (Cursor cursor = dao.query()) {
            BreakInAlertCursorHolder alert = new BreakInAlertCursorHolder(cursor);
            assertTrue(alert.moveToFirst());
            assertNull(alert.getPhotoPath());
        }
    }

    @Test
    public void unseenAlertsAreShownAfterTheNextUnlock() {
        // With no alerts stored, onUnlocked returns false and starts no activity.
        assertFalse(controller.onUnlocked());
        assertNull(shadowOf(app).getNextStartedActivity());

        long time = System.currentTimeMillis();
        // A freshly inserted alert, here without a photo, makes onUnlocked return true and start
        // the after-unlock alert screen, which is checked by class name.
        dao.insert(APP, null, time);
        assertTrue(controller.onUnlocked());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("fancy.lib.applock.ui.activity.BreakInAlertsAfterUnlockActivity", started.getComponent().getClassName());

        // Setting the last-seen time to exactly the alert's time counts that alert as seen, so
        // onUnlocked returns false again.
        BreakInAlertConfig.getInstance(app).setLastSeenTime(time);
        assertFalse(controller.onUnlocked());
    }

    @Test
    public void theGuideTurnsTheAlertsOnOnceTheCameraIsAllowed() {
        BreakInAlertConfig config = BreakInAlertConfig.getInstance(app);
        config.setEnabled(false);
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        // With the camera denied, tapping enable leaves alerts off and opens the permission
        // request screen instead. Once the permission is granted, the same tap turns alerts on and
        // finishes the guide.
        BreakInAlertPermissionGuideActivity guide = Robolectric.buildActivity(BreakInAlertPermissionGuideActivity.class).setup().get();
        guide.findViewById(R.id.btn_enable).performClick();
        assertFalse(config.isEnabled());
        assertEquals(RuntimePermissionRequestActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        guide.findViewById(R.id.btn_enable).performClick();
        assertTrue(config.isEnabled());
        assertTrue(guide.isFinishing());
    }
}
