/*
 * Runs the real AppLockMonitorService under Robolectric. setUp turns the app lock on with PIN 1234
 * and locks one app through AppLockManager. bringLockedAppToFront starts the service and waits
 * until its lock controller knows the app is locked. It then feeds a MOVE_TO_FOREGROUND usage
 * event to the shadow UsageStatsManager and waits for the service's LockingWindow to show. install
 * fakes a package install through PackageChangeReceiver and returns whatever activity that starts.
 * tearDown stops and quits the monitor before destroying the service.
 */
package fancy.lib.applock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.applock.config.AppLockPrefs;
import app.applock.core.LockPasswordHelper;

import applock.AppLockManager;

import applockconfig.AppLockConfig;

import fancy.lib.applock.AppLockSingletons;
import fancy.lib.applock.ui.activity.AppLockSecureBaseActivity;
import fancy.lib.applock.ui.activity.DisguiseLockActivity;
import fancy.lib.applock.ui.activity.RecommendToLockDialogActivity;
import fancy.lib.applock.ui.view.LockingView;

import fancysecurity.clean.battery.phonemaster.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.DialogFragment;

import model.LockedAppsChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager;

import service.PackageChangeReceiver;

/**
 * The monitor: a locked app coming to the front (a usage event) is covered by the lock, which only
 * the right PIN lifts; with the disguise lock on, a fake force-stop dialog covers it until its
 * hidden gesture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLockMonitorServiceTest {
    private static final String LOCKED = "com.whatsapp";

    private Application app;
    private ServiceController<AppLockMonitorService> service;

    @Before
    public void setUp() throws Exception {
        // Singletons are cleared first, so the prefs and the manager are created against this
        // test's application.
        AppLockSingletons.reset();
        app = RuntimeEnvironment.getApplication();
        AppLockPrefs prefs = AppLockPrefs.getInstance(app);
        prefs.setEnabled(true);
        prefs.setLockType(AppLockConfig.LOCK_TYPE_PIN);
        prefs.setLockPin(LockPasswordHelper.encodePin("1234"));
        AppLockManager.getInstance(app).addLockedApp(LOCKED);
    }

    @After
    public void tearDown() {
        // Runs only when a test has started the service.
        if (service != null) {
            service.get().monitor.stopMonitoring();
            service.get().monitor.quit();
            service.destroy();
        }
    }

    /**
     * Works like AppLockSingletons.waitUntil, except that each round advances the main looper by
     * 100 ms of virtual time, so posts delayed by up to that much also run. It allows up to 1000
     * rounds.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 1000 && !met; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    /** The locked app comes to the front; returns the lock over it. */
    private LockingView bringLockedAppToFront() throws InterruptedException {
        service = Robolectric.buildService(AppLockMonitorService.class).create().startCommand(0, 1);
        // Waits until the controller reports the app as locked before the foreground event is
        // injected, so the event is judged against the loaded list.
        waitUntil(() -> service.get().lockController.isLocked(LOCKED));
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        // The event is stamped with the current time, names LOCKED's ".Main" class and is of type
        // MOVE_TO_FOREGROUND.
        usage.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(LOCKED).setClass(LOCKED + ".Main")
                .setTimeStamp(System.currentTimeMillis()).setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        // The controller's screen is the service's LockingWindow, and the lock view returned is
        // the one inside it.
        AppLockMonitorService.LockingWindow window = (AppLockMonitorService.LockingWindow) service.get().lockController.screen;
        waitUntil(window::isShowing);
        return window.lockingView;
    }

    /**
     * Sends digits only, with no confirm key; in the first test, the correct four digits alone
     * lift the lock.
     */
    private static void type(LockingView lock, String keys) {
        for (char key : keys.toCharArray()) {
            lock.dialPad.listener.onKeyPressed(key - '0');
        }
    }

    @Test
    public void lockedAppInFrontIsCoveredUntilTheRightPin() throws Exception {
        LockingView lock = bringLockedAppToFront();
        AppLockMonitorService.LockingWindow window = (AppLockMonitorService.LockingWindow) service.get().lockController.screen;
        assertEquals(View.GONE, lock.disguiseLockContainer.getVisibility());

        type(lock, "4321");
        // A wrong PIN followed by key 256 must leave the window showing.
        lock.dialPad.listener.onKeyPressed(256);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window.isShowing());

        // Typing the correct PIN with no further key hides the window and clears the app's locked
        // state.
        type(lock, "1234");
        waitUntil(() -> !window.isShowing());
        assertFalse(service.get().lockController.isLocked(LOCKED));
    }

    @Test
    public void disguiseLockShowsTheFakeDialogUntilItsHiddenGesture() throws Exception {
        // The static flag lets the secure activity open without its own lock. Opening the disguise
        // screen and waiting for its list to fill is followed by the check that the disguise lock
        // is on.
        AppLockSecureBaseActivity.isUnlocked = true;
        DisguiseLockActivity disguise = Robolectric.buildActivity(DisguiseLockActivity.class).setup().get();
        waitUntil(() -> disguise.adapter.items != null && !disguise.adapter.items.isEmpty());
        assertTrue(AppLockConfig.isDisguiseLockEnabled(app));

        LockingView lock = bringLockedAppToFront();
        // With the disguise on, the fake force-stop dialog is visible and carries a message; a
        // long press on its OK button removes the disguise layer.
        assertEquals(View.VISIBLE, lock.disguiseLockContainer.getVisibility());
        assertNotNull(lock.forceStopDialog.messageText.getText());

        lock.forceStopDialog.findViewById(R.id.btn_ok).performLongClick();
        assertEquals(View.GONE, lock.disguiseLockContainer.getVisibility());
    }

    /**
     * Registers a launcher activity for the package in the shadow package manager. It then hands
     * ACTION_PACKAGE_ADDED, with a "package:" URI, straight to PackageChangeReceiver and returns
     * the next started activity, which is null if nothing was started.
     */
    private Intent install(String packageName) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        new PackageChangeReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aNewAppIsOfferedForLockingUnlessThePromptIsTurnedOff() throws Exception {
        // The monitor service is running while the new app is installed.
        service = Robolectric.buildService(AppLockMonitorService.class).create().startCommand(0, 1);
        Intent prompt = install("com.example.chat");
        assertEquals(RecommendToLockDialogActivity.class.getName(), prompt.getComponent().getClassName());
        RecommendToLockDialogActivity dialog = Robolectric.buildActivity(RecommendToLockDialogActivity.class, prompt).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog fragment is found by its tag after idling the looper. The listener is
        // registered on the default EventBus only around the positive-button click, so it counts
        // just the events posted during that click.
        DialogFragment fragment = (DialogFragment) dialog.getSupportFragmentManager().findFragmentByTag("RecommendToLockDialogFragment");
        LockedAppsListener list = new LockedAppsListener();
        EventBus.getDefault().register(list);
        try {
            fragment.getDialog().findViewById(R.id.btn_positive).performClick();
        } finally {
            EventBus.getDefault().unregister(list);
        }
        // The app lock's list hears of it
        assertEquals(1, list.changes);
        // The lock itself is added asynchronously; the stored list keeps the existing app first
        // and the new one after it.
        waitUntil(() -> AppLockManager.getInstance(app).isLocked("com.example.chat"));
        assertEquals(Arrays.asList(LOCKED, "com.example.chat"), AppLockManager.getInstance(app).getLockedPackages());

        // With the recommend pref turned off, installing another app starts no activity.
        AppLockPrefs.getInstance(app).setBoolean("recommend_to_lock_new_app_enabled", false);
        assertEquals(null, install("com.example.other"));
    }

    public static final class LockedAppsListener {
        int changes;

        @Subscribe
        public void onLockedAppsChanged(LockedAppsChangedEvent event) {
            changes++;
        }
    }
}
