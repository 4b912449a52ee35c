/*
 * Walks the notification cleaner's activities through Robolectric: a start without listener access
 * goes to the guide and a grant screen, access written to the secure setting
 * enabled_notification_listeners lets the cleaner be turned on, and notifications posted to
 * NotificationCleanListenerService are listed, opened, deleted and cleaned. setUp nulls the
 * ComponentManager and NotificationCleanDbHelper singletons by reflection and registers a launcher
 * activity for a fake package, so each test starts from new singletons with one installed app to
 * catch. Background work is awaited with waitFor, which polls a condition while idling the main
 * looper.
 */
package fancy.lib.notificationclean.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;

import analytics.AnalyticsTracker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import core.NotificationCleanConfig;

import database.NotificationCleanDbHelper;

import fancy.lib.notificationclean.service.NotificationCleanListenerService;

import fancysecurity.clean.battery.phonemaster.R;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import notifyclean.ComponentManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import track.TrackHandler;

/** The notification cleaner's screens: the guide, granting access and turning it on; opening and deleting caught notifications. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelsaRaMainActivityTest {
    /**
     * The fake package whose launcher activity setUp registers; notifications are posted as this
     * package and its row is looked up by this name.
     */
    private static final String JUNK_APP = "com.example.junk";

    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Nulls the static instance field of both classes so each test builds new ones; a renamed
        // field makes getDeclaredField throw here.
        for (Class<?> cls : new Class<?>[]{ComponentManager.class, NotificationCleanDbHelper.class}) {
            Field field = cls.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        ComponentName launcher = new ComponentName(JUNK_APP, JUNK_APP + ".Main");
        // The activity is added first and then given a MAIN/LAUNCHER filter, so queries for
        // launchable apps find JUNK_APP.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    /**
     * Polls up to 300 times with a 10 ms sleep and a main looper idle each round, about 3 s, then
     * asserts the condition once more so a timeout fails with an assertion error.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /**
     * Writes only this app's listener service into the setting, replacing any earlier value, which
     * is how the tests grant notification access.
     */
    private void grantAccess() {
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(context, NotificationCleanListenerService.class).flattenToString());
    }

    @Test
    public void theGuideComesFirstThenAccessIsGrantedAndTheCleanerTurnedOn() throws Exception {
        // No listener enabled (androidx keeps the last list it read while the setting is unset).
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", "");
        // With notification_clean_show_guide never written, the main screen finishes and starts
        // the guide; the other tests write it as true first and stay on the main screen.
        TelsaRaMainActivity first = Robolectric.buildActivity(TelsaRaMainActivity.class).setup().get();
        assertTrue(first.isFinishing());
        Intent guideIntent = shadowOf(first).getNextStartedActivity();
        assertEquals(TelsaRaGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        TelsaRaGuideActivity guide = Robolectric.buildActivity(TelsaRaGuideActivity.class, guideIntent).setup().get();
        guide.findViewById(R.id.btn_start).performClick();
        // The guide's start button leads back to the main screen, which is built from this intent.
        Intent mainIntent = shadowOf(guide).getNextStartedActivity();

        ActivityController<TelsaRaMainActivity> controller = Robolectric.buildActivity(TelsaRaMainActivity.class, mainIntent).setup();
        final TelsaRaMainActivity main = controller.get();
        // Without access, the grant view is shown.
        assertEquals(View.VISIBLE, main.grantView.getVisibility());
        main.findViewById(R.id.btn_grant).performClick();
        // The system's access page (its result checks the grant), with the guide over it.
        assertEquals(PermissionEnableGuideActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The guide was taken off the queue first, so this second take is the system settings
        // request started for a result with request code 101.
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, settings.intent.getAction());
        assertEquals(101, settings.requestCode);

        // Back from the system page with access granted: the cleaner is offered, and turned on.
        grantAccess();
        // Steps the activity through leaving for the settings page and coming back to resume, so
        // the screen sees the access written just before.
        controller.pause().stop().restart().start().resume();
        assertEquals(View.GONE, main.grantView.getVisibility());
        // The enable view appears only after background work, hence waitFor instead of a direct
        // check.
        waitFor(() -> main.enableView.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.btn_enable).performClick();
        // The click stores the enabled state at once, so it is read without waiting.
        assertTrue(NotificationCleanConfig.isEnabled(context));
        // Nothing has been caught, so the empty view is expected once loading ends.
        waitFor(() -> main.emptyView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void backWithoutAccessClearsTheFlagAndSaysSo() throws Exception {
        // Access is cleared and the guide flag set, so the screen opens in its grant state instead
        // of going to the guide.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", "");
        context.getSharedPreferences("notification_clean", Context.MODE_PRIVATE).edit()
                .putBoolean("notification_clean_show_guide", true).apply();
        // A copy-on-write list, so the handler can add from another thread while waitFor reads it.
        final List<Pair<String, String>> properties = new CopyOnWriteArrayList<>();
        TrackHandler handler = new TrackHandler() {
            public void init(Context c) {
            }

            public void setUserProperties(List<Pair<String, String>> list) {
                properties.addAll(list);
            }

            public void sendEvent(String name, Map<String, ?> params) {
            }
        };
        // The handler is added to the tracker singleton's list and removed in finally, so a failed
        // assertion leaves no handler behind for other tests.
        AnalyticsTracker.getInstance().userPropertyHandlers.add(handler);
        try {
            TelsaRaMainActivity main = Robolectric.buildActivity(TelsaRaMainActivity.class).setup().get();
            // Calls onActivityResult directly with request code 101, result code 0 and no data, as
            // a return from the settings page with access still off.
            main.onActivityResult(101, 0, null);
            // The user property Notification4NC must be reported as false.
            waitFor(() -> properties.contains(Pair.create("Notification4NC", "false")));
            // The latest toast must be the access-not-granted message.
            assertEquals(context.getString(R.string.toast_notification_access_not_granted), ShadowToast.getTextOfLatestToast());
        } finally {
            AnalyticsTracker.getInstance().userPropertyHandlers.remove(handler);
        }
    }

    @Test
    public void accessGrantedFromTheEnableBoxTurnsTheCleanerOnAndTheBoxGoes() throws Exception {
        context.getSharedPreferences("notification_clean", Context.MODE_PRIVATE).edit()
                .putBoolean("notification_clean_show_guide", true).apply();
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", "");
        // Access is off and the guide flag is set, so the enable box is expected on this screen.
        TelsaRaMainActivity main = Robolectric.buildActivity(TelsaRaMainActivity.class).setup().get();
        waitFor(() -> main.enableView.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.btn_enable).performClick();
        // The enable click records two starts for a result; the first is dropped and the second is
        // the one answered below.
        shadowOf(main).getNextStartedActivityForResult();
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        grantAccess();
        // receiveResult answers that intent with RESULT_OK and its recorded request code after
        // access was written, so the screen finds access granted.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        waitFor(() -> main.emptyView.getVisibility() == View.VISIBLE);
        // The enable box is gone once the cleaner is on.
        assertEquals(View.GONE, main.enableView.getVisibility());
    }

    /**
     * Builds a notification from JUNK_APP with the given id and a post time of 1000 * id ms (2000
     * for id 2), adds it to the shadow's active notifications, then passes it to
     * onNotificationPosted.
     */
    private void post(NotificationCleanListenerService service, int id, String title) {
        Notification notification = new Notification.Builder(context, "junk")
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(title).build();
        StatusBarNotification sbn = new StatusBarNotification(JUNK_APP, JUNK_APP, id, null, Process.myUid(), 0, 0,
                notification, Process.myUserHandle(), 1000L * id);
        shadowOf(service).addActiveNotification(sbn);
        service.onNotificationPosted(sbn);
    }

    /**
     * Clicks the row at position, idles so the JunkDetailSheet fragment is added, then clicks the
     * given button inside the sheet's view.
     */
    private static void tapInSheet(TelsaRaMainActivity main, RecyclerView list, int position, int button) {
        list.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = main.getSupportFragmentManager().findFragmentByTag("JunkDetailSheet");
        sheet.requireView().findViewById(button).performClick();
    }

    @Test
    public void caughtNotificationsAreListedOpenedDeletedAndCleaned() throws Exception {
        context.getSharedPreferences("notification_clean", Context.MODE_PRIVATE).edit()
                .putBoolean("notification_clean_show_guide", true).apply();
        grantAccess();
        NotificationCleanConfig.setEnabled(context, true);
        final ComponentManager manager = ComponentManager.getInstance(context);
        // syncConfigs fills the config table, so the update below finds the row for JUNK_APP;
        // without that row the update changes nothing.
        manager.syncConfigs();
        ContentValues values = new ContentValues();
        // intercept_type is set to 1 straight in the database, the value under which notifications
        // from JUNK_APP are expected to be caught.
        values.put("intercept_type", 1);
        manager.database.dbHelper.getWritableDatabase().update("notification_clean_config", values, "package_name=?",
                new String[]{JUNK_APP});
        // setupService creates the service so notifications can be posted through it.
        NotificationCleanListenerService service = Robolectric.setupService(NotificationCleanListenerService.class);
        post(service, 1, "One");
        post(service, 2, "Two");
        post(service, 3, "Three");

        final TelsaRaMainActivity main = Robolectric.buildActivity(TelsaRaMainActivity.class).setup().get();
        final RecyclerView list = main.junkList;
        // One row for each of the three posted notifications, once loading ends.
        waitFor(() -> list.getChildCount() == 3);

        // Opening one takes it off the list and opens its app.
        tapInSheet(main, list, 0, R.id.btn_open);
        // Opening starts JUNK_APP's launcher activity, found through the filter registered in
        // setUp.
        assertEquals(JUNK_APP, shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
        waitFor(() -> list.getChildCount() == 2);

        tapInSheet(main, list, 0, R.id.btn_delete);
        waitFor(() -> list.getChildCount() == 1);
        // The manager's store must agree with the list: one caught notification left.
        assertEquals(1, manager.getJunkNotifications().size());

        main.findViewById(R.id.btn_clean_all).performClick();
        // Cleaning all empties the manager's store.
        waitFor(() -> manager.getJunkNotifications().isEmpty());
    }

    /**
     * Forces a measure and layout of 1080 by 20000 px so the RecyclerView binds rows for all apps,
     * then returns the row bound at JUNK_APP's adapter position; it fails if the package isn't in
     * the adapter.
     */
    private static View rowOf(adapters.AppListAdapter adapter, RecyclerView list) {
        // Tall enough that every app's row is bound, wherever the app sorts.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < adapter.apps.size(); i++) {
            if (JUNK_APP.equals(((model.RenderMode) adapter.apps.get(i)).packageName)) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError(JUNK_APP + " is not listed");
    }

    @Test
    public void settingsTurnTheCleanerOnAndKeepEachAppsSwitch() throws Exception {
        final TelsaRaSettingsActivity settings = Robolectric.setupActivity(TelsaRaSettingsActivity.class);
        // The mask view covers the list while the cleaner is off.
        assertEquals(View.VISIBLE, settings.maskView.getVisibility());
        settings.findViewById(R.id.tb_enable).performClick();
        assertTrue(NotificationCleanConfig.isEnabled(context));
        // Turning the cleaner on must remove the mask at once.
        assertEquals(View.GONE, settings.maskView.getVisibility());
        final RecyclerView apps = settings.findViewById(R.id.rv_notification_apps);
        waitFor(() -> apps.getChildCount() > 0);
        View row = rowOf(settings.adapter, apps);
        ((CompoundButton) row.findViewById(R.id.sw_intercept)).setChecked(true);
        // Toggling the switch must store the choice for JUNK_APP, read back through the manager.
        waitFor(() -> ComponentManager.getInstance(context).shouldIntercept(JUNK_APP));

        // Opened again, the screen shows the stored choice.
        final TelsaRaSettingsActivity again = Robolectric.setupActivity(TelsaRaSettingsActivity.class);
        final RecyclerView list = again.findViewById(R.id.rv_notification_apps);
        waitFor(() -> list.getChildCount() > 0);
        // A second screen reads the stored choice, so a checked switch shows it was kept.
        boolean checked = ((CompoundButton) rowOf(again.adapter, list).findViewById(R.id.sw_intercept)).isChecked();
        assertTrue(checked);
    }
}
