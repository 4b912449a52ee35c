/*
 * Runs MainActivity under the app's own application class and checks where its grids, drawer and
 * back button lead. It also covers the marks on tools, the launches that name a feature, and the
 * jobs queued at start. Each screen is opened through openMain, which keeps its controller for
 * closeScreens and idles the main looper for a second so posted start-up work runs. Taps go
 * through tap, which waits past the grids' tap animation and pops the next started activity. The
 * Choreographer is paused, so frame-driven work advances only when the test idles the looper.
 */
package fancy.security.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.JobIntentService;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import app.home.ui.AdvancedToolsFragment;
import app.home.ui.HomeFragment;

import fancy.lib.appmanager.ui.activity.AppManagerActivity;
import fancy.lib.batteryinfo.ui.activity.BatteryInfoMainActivity;
import fancy.lib.bigfiles.ui.activity.ScanBigFilesActivity;
import fancy.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import fancy.lib.main.ui.activity.AppLicenseUpgradeActivity;
import fancy.lib.main.ui.activity.LandingActivity;
import fancy.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import fancy.lib.securebrowser.ui.activity.WebBrowserActivity;
import fancy.lib.whatsappcleaner.ui.service.CleanFileRecycleBinJobIntentService;
import fancy.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

import fancy.security.ui.view.AdvancedToolsGridView;
import fancy.security.ui.view.FeaturesGridView;

import fancysecurity.clean.battery.phonemaster.R;

import service.PackageChangeReceiver;

/**
 * Where the main screen leads, under the real MainApplication: the home and advanced tools grids
 * and their marks, the drawer, launches that ask for a feature, the exit reminder on the way out,
 * and the upkeep jobs the start queues.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Every opened controller is kept so closeScreens can take each screen through its shutdown.
     */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        // A paused Choreographer runs frame callbacks only when the looper is idled, which keeps
        // animation timing under the test's control.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
    }

    /** The screens stop and go as they would, so no listener of theirs outlives this test. */
    @After
    public void closeScreens() {
        for (ActivityController<MainActivity> controller : opened) {
            controller.close();
        }
    }

    /**
     * setup() takes the screen through create, start and resume; the one-second idle then runs
     * delayed start-up work such as a feature launch from the intent.
     */
    private MainActivity openMain(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        opened.add(controller);
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    /**
     * Returns the first attached fragment of the type; when none is found it throws an
     * AssertionError naming the type, failing the test.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each tap reports only its own
     * start; null means nothing started or an intent without a component.
     */
    private static String tap(Activity activity, View view) {
        view.performClick();
        // The grids answer after their tap animation; taps come half a second apart, as a user's would
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeTilesOpenTheirFeatureOnceADoubleTap() {
        MainActivity main = openMain(new Intent(app, MainActivity.class));
        Map<String, View> tiles = fragment(main, HomeFragment.class).featuresGrid.featureViewMap;
        // keys and screens are parallel arrays: the tile at keys[i] must open screens[i], and the
        // key labels a failure.
        String[] keys = {"junk_clean", "battery_info", "app_manager", "secure_browser", "big_files_cleaner", "network_traffic"};
        Class<?>[] screens = {PrepareScanJunkActivity.class, BatteryInfoMainActivity.class, AppManagerActivity.class,
                WebBrowserActivity.class, ScanBigFilesActivity.class, NetworkTrafficMainActivity.class};
        // The grid must hold exactly these six tiles, so an added or removed tile fails here.
        assertEquals(keys.length, tiles.size());
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], screens[i].getName(), tap(main, tiles.get(keys[i])));
        }

        // Two clicks with no wait between them: one started activity is expected, and the second
        // lookup returning null shows the repeat tap was dropped.
        tiles.get("junk_clean").performClick();
        tiles.get("junk_clean").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(main).getNextStartedActivity());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void everyAdvancedToolOpensItsScreen() {
        MainActivity main = openMain(new Intent(app, MainActivity.class));
        AdvancedToolsFragment tools = fragment(main, AdvancedToolsFragment.class);
        AdvancedToolsGridView[] grids = {tools.optimizationToolsGrid, tools.networkToolsGrid, tools.secureToolsGrid,
                tools.cleanToolsGrid};
        // Covers every tool in all four grids; only a non-null started component is checked, with
        // the tool's key as the message.
        for (AdvancedToolsGridView grid : grids) {
            for (Object entry : grid.toolViews.entrySet()) {
                String key = (String) ((Map.Entry<?, ?>) entry).getKey();
                assertNotNull(key, tap(main, (View) ((Map.Entry<?, ?>) entry).getValue()));
            }
        }
    }

    @Test
    public void drawerOpensTheStorePageAndTheUpgradeScreen() {
        MainActivity main = openMain(new Intent(app, MainActivity.class));
        // performIdentifierAction runs the drawer item's handler as a tap would; the store page is
        // a market URI built from the package name.
        main.navigationView.getMenu().performIdentifierAction(R.id.item_like, 0);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), store.getData());

        main.navigationView.getMenu().performIdentifierAction(R.id.item_remove_ads, 0);
        Intent upgrade = shadowOf(main).getNextStartedActivity();
        assertEquals(AppLicenseUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        // The upgrade screen is told it was opened from the drawer through the purchase_scene
        // extra.
        assertEquals("Drawer", upgrade.getStringExtra("purchase_scene"));
    }

    @Test
    public void launchesThatAskForAFeatureOpenIt() {
        // A jump_feature launch passes through the launch screen to the main screen
        Intent jump = new Intent(app, LandingActivity.class).setAction("jump_feature")
                .putExtra("to_feature", "wifi_security").putExtra("from_ui", "notification");
        // The launch screen forwards after a delay, so the loop polls every 100 ms for up to 100
        // tries, about 10 s.
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, jump).setup().get();
        Intent toMain = null;
        for (int i = 0; i < 100 && toMain == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            toMain = shadowOf(landing).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The intent the launch screen built is passed on unchanged, so the main screen receives
        // the feature extras and opens the Wi-Fi check.
        MainActivity main = openMain(toMain);
        assertEquals(WifiSecurityMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A deep link whose last path part is a feature key
        MainActivity linked = openMain(new Intent(app, MainActivity.class)
                .setData(Uri.parse("https://open.app.ace/feature/big_files_cleaner")));
        assertEquals(ScanBigFilesActivity.class.getName(), shadowOf(linked).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStartQueuesTheFileRecycleBinCleanup() throws Exception {
        // JobIntentService keeps each service's scheduler statically: this test's scheduler gets the jobs
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        openMain(new Intent(app, MainActivity.class));
        List<String> jobs = new ArrayList<>();
        // The pending jobs' service class names are collected; the assertion message prints the
        // whole list if the cleanup job is missing.
        for (JobInfo job : ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs()) {
            jobs.add(job.getService().getClassName());
        }
        assertTrue(jobs.toString(), jobs.contains(CleanFileRecycleBinJobIntentService.class.getName()));
    }

    /**
     * Reads the tool view's ToolTag from its tag and returns the visibility of its dot mark.
     */
    private static int dot(AdvancedToolsGridView grid, String key) {
        return ((AdvancedToolsGridView.ToolTag) ((View) grid.toolViews.get(key)).getTag()).dotView.getVisibility();
    }

    @Test
    public void visitedToolsLoseTheirMarksAndANewGameGetsOne() {
        // Each screen goes from setup to destroy, which counts as a visit and should clear its
        // mark on the main screen.
        Robolectric.buildActivity(AppManagerActivity.class).setup().destroy();
        Robolectric.buildActivity(NetworkTrafficMainActivity.class).setup().destroy();
        // A game is installed while the main screen is closed
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.category = ApplicationInfo.CATEGORY_GAME;
        shadowOf(app.getPackageManager()).installPackage(game);
        // The new package is delivered straight to the receiver, as the system would send it while
        // the main screen is closed.
        new PackageChangeReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));

        MainActivity main = openMain(new Intent(app, MainActivity.class));
        View appManager = fragment(main, HomeFragment.class).featuresGrid.featureViewMap.get("app_manager");
        // The visited app manager and network traffic tools lose their marks; the unvisited Wi-Fi
        // check keeps its dot, and the new game puts one on the game assistant.
        assertEquals(View.GONE, ((FeaturesGridView.FeatureViewHolder) appManager.getTag()).remindView.getVisibility());
        AdvancedToolsFragment tools = fragment(main, AdvancedToolsFragment.class);
        assertEquals(View.GONE, dot(tools.networkToolsGrid, "network_traffic"));
        assertEquals(View.VISIBLE, dot(tools.networkToolsGrid, "wifi_security"));
        assertEquals(View.VISIBLE, dot(tools.optimizationToolsGrid, "game_assistant"));
    }

    /**
     * executePendingTransactions adds the dialog fragment before the lookup; a null result means
     * back closed the screen without a reminder.
     */
    private static Dialog reminder(MainActivity main) {
        main.getOnBackPressedDispatcher().onBackPressed();
        main.getSupportFragmentManager().executePendingTransactions();
        DialogFragment fragment = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ExitReminderDialogFragment");
        return fragment == null ? null : fragment.getDialog();
    }

    @Test
    public void backShowsTheExitReminderUntilTheUserLeavesThroughIt() {
        MainActivity main = openMain(new Intent(app, MainActivity.class));
        // The first reminder's try button opens junk cleaning and leaves the main screen running.
        reminder(main).findViewById(R.id.btn_try).performClick();
        assertEquals(PrepareScanJunkActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(main.isFinishing());

        // The next reminder suggests another feature; leaving through it ends the screen
        Dialog next = reminder(main);
        assertEquals(main.getString(R.string.text_exit_reminder_antivirus),
                ((TextView) next.findViewById(R.id.tv_message)).getText().toString());
        // Choosing exit through the reminder is what finishes the screen.
        next.findViewById(R.id.btn_exit).performClick();
        assertTrue(main.isFinishing());

        // Within a day, back leaves at once
        MainActivity again = openMain(new Intent(app, MainActivity.class));
        assertNull(reminder(again));
        assertTrue(again.isFinishing());
    }
}
