package fancy.lib.toolbar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import delegate.AppDelegate;
import eventindex.AppEventBusIndex;
import fancy.lib.application.ApplicationDelegateManager;
import fancy.lib.toolbar.service.ToolbarService;
import fancysecurity.clean.battery.phonemaster.R;

import toolbar.ToolbarManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The toolbar switch: off stops the toolbar service; on starts it, and it keeps the ongoing toolbar notification. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolbarSettingActivityTest {
    private final ApplicationDelegateManager appDelegate = ApplicationDelegateManager.instance;

    /** The stand-in delegate goes, so a later MainApplication sets up its own (it keeps one it finds). */
    @After
    public void tearDown() {
        ApplicationDelegateManager.instance = appDelegate;
    }

    @Test
    public void switchStartsAndStopsTheToolbarNotification() {
        Application app = RuntimeEnvironment.getApplication();
        // as MainApplication sets it up: the toolbar's service class comes from the app delegate
        if (ApplicationDelegateManager.instance == null) {
            ApplicationDelegateManager.instance = new ApplicationDelegateManager(null, new AppDelegate(new AppEventBusIndex()));
        }
        ToolbarManager.instance = null;
        ToolbarSettingActivity activity = Robolectric.buildActivity(ToolbarSettingActivity.class).setup().get();
        CompoundButton toggle = activity.findViewById(R.id.sw_toolbar);
        // on unless the user turned it off
        assertTrue(toggle.isChecked());
        toggle.setChecked(false);
        assertEquals(ToolbarService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        toggle.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ToolbarService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(ToolbarService.class, started).create().startCommand(0, 1);
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(ToolbarService.NOTIFICATION_ID);
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }
}
