/*
 * Tests the notification cleaner: once it is enabled, notifications from apps whose intercept type
 * is 1 are removed from the bar and stored with their tap action, and cleaning empties both. setUp
 * clears the cached ComponentManager and database singletons by reflection, registers two launcher
 * apps and starts the listener service. choose syncs the config table and then marks one package;
 * post adds a notification to the shadow's active list and then hands it to the service. Other
 * tests check the config list against installed apps and the access check against the
 * enabled-listener setting.
 */
package notifyclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import app.monitor.LockHelper;

import core.NotificationCleanConfig;

import database.NotificationCleanDbHelper;

import fancy.lib.notificationclean.model.JunkNotificationInfo;
import fancy.lib.notificationclean.service.NotificationCleanListenerService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import model.RenderMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The notification cleaner: chosen apps' notifications are caught, kept with their tap action, and cleaned. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationCleanerTest {
    private static final String JUNK_APP = "com.example.junk";
    private static final String OTHER_APP = "com.example.chat";

    private final Context context = RuntimeEnvironment.getApplication();
    private ComponentManager manager;
    private NotificationCleanListenerService service;

    @Before
    public void setUp() throws Exception {
        // Both classes cache a static instance; clearing it gives each test a fresh manager and
        // database tied to this test's application.
        for (Class<?> cls : new Class<?>[]{ComponentManager.class, NotificationCleanDbHelper.class}) {
            Field field = cls.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        addLauncherApp(JUNK_APP);
        addLauncherApp(OTHER_APP);
        manager = ComponentManager.getInstance(context);
        service = Robolectric.setupService(NotificationCleanListenerService.class);
    }

    private void addLauncherApp(String packageName) {
        ComponentName activity = new ComponentName(packageName, packageName + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    private void choose(String packageName) {
        // syncConfigs must run first so that a row exists for the package; the update then sets
        // intercept_type to 1, which marks the app as chosen.
        manager.syncConfigs();
        ContentValues values = new ContentValues();
        values.put("intercept_type", 1);
        manager.database.dbHelper.getWritableDatabase().update("notification_clean_config", values, "package_name=?",
                new String[]{packageName});
    }

    private String post(String packageName, int id, String title, PendingIntent contentIntent) {
        Notification notification = new Notification.Builder(context, "junk")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText("text of " + title)
                .setContentIntent(contentIntent)
                .build();
        // The post time is 1000 × id ms, so each notification gets a distinct time.
        StatusBarNotification sbn = new StatusBarNotification(packageName, packageName, id, null, Process.myUid(), 0, 0,
                notification, Process.myUserHandle(), 1000L * id);
        // The notification is added to the active list first, so the service can cancel it when
        // onNotificationPosted runs; the returned key is what activeKeys reports.
        String key = shadowOf(service).addActiveNotification(sbn);
        service.onNotificationPosted(sbn);
        return key;
    }

    private List<String> activeKeys() {
        List<String> keys = new ArrayList<>();
        for (StatusBarNotification sbn : service.getActiveNotifications()) {
            keys.add(sbn.getKey());
        }
        return keys;
    }

    @Test
    public void chosenAppsNotificationIsTakenFromTheBarAndListedWithItsTapAction() {
        NotificationCleanConfig.setEnabled(context, true);
        choose(JUNK_APP);
        PendingIntent tap = PendingIntent.getActivity(context, 0, new Intent("open.junk"), PendingIntent.FLAG_IMMUTABLE);

        String junkKey = post(JUNK_APP, 1, "Sale", tap);
        String chatKey = post(OTHER_APP, 2, "Hello", null);

        // The chosen app's notification is gone from the bar, while the other app's notification
        // stays.
        assertFalse(activeKeys().contains(junkKey));
        assertTrue(activeKeys().contains(chatKey));
        ArrayList<JunkNotificationInfo> junk = manager.getJunkNotifications();
        assertEquals(1, junk.size());
        JunkNotificationInfo info = junk.get(0);
        assertEquals(JUNK_APP, info.packageName);
        assertEquals("Sale", info.title);
        assertEquals("text of Sale", info.content);
        // The tap action is stored under the package, then "://notificationId:", then the id.
        assertEquals(tap, manager.pendingIntents.get(JUNK_APP + "://notificationId:" + info.notificationId));
    }

    @Test
    public void nothingIsCaughtWhileTheCleanerIsOff() {
        // The app is chosen but the cleaner was never enabled, so the notification stays and
        // nothing is stored.
        choose(JUNK_APP);

        String key = post(JUNK_APP, 1, "Sale", null);

        assertTrue(activeKeys().contains(key));
        assertTrue(manager.getJunkNotifications().isEmpty());
    }

    @Test
    public void cleanAllEmptiesTheListAndForgetsTheTapActions() {
        NotificationCleanConfig.setEnabled(context, true);
        choose(JUNK_APP);
        post(JUNK_APP, 1, "One", PendingIntent.getActivity(context, 1, new Intent("a"), PendingIntent.FLAG_IMMUTABLE));
        post(JUNK_APP, 2, "Two", null);
        assertEquals(2, manager.getJunkNotifications().size());

        // Cleaning must empty the stored list and also drop the saved tap actions.
        manager.cleanAllJunkNotifications();

        assertTrue(manager.getJunkNotifications().isEmpty());
        assertTrue(manager.pendingIntents.isEmpty());
    }

    @Test
    public void switchesFollowTheInstalledAppsAndKeepTheirChoice() {
        choose(JUNK_APP);
        // The chat app loses its launcher activity and a news app gains one before the configs are
        // loaded again.
        shadowOf(context.getPackageManager()).removeActivity(new ComponentName(OTHER_APP, OTHER_APP + ".Main"));
        addLauncherApp("com.example.news");

        ArrayList<RenderMode> configs = manager.loadConfigs();

        List<String> packages = new ArrayList<>();
        for (RenderMode config : configs) {
            packages.add(config.packageName + "=" + config.interceptType);
        }
        assertTrue(packages.contains(JUNK_APP + "=1"));
        // The kept app retains its choice of 1, the new app starts at 0, and the app without a
        // launcher activity is dropped.
        assertTrue(packages.contains("com.example.news=0"));
        assertFalse(packages.toString().contains(OTHER_APP));
    }

    @Test
    public void accessCheckFollowsTheEnabledListeners() {
        // Set, not unset: androidx keeps the last list it read while the setting is unset.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", "");
        // The check is true only while the flattened component of this listener service is in the
        // setting.
        assertFalse(LockHelper.query(context));
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(context, NotificationCleanListenerService.class).flattenToString());
        assertTrue(LockHelper.query(context));
    }
}
