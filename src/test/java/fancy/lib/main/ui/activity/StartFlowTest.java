/*
 * Runs the first launch end to end under the application class from the manifest: it opens the
 * launch screen, follows each started intent into a real activity, and moves the paused main
 * looper clock forward until the next screen starts. open and nextScreen pass the intent from one
 * screen to the next, and the opened list keeps every controller so closeScreens can shut them
 * down after the test. The end state is checked through preferences and the main screen's tabs and
 * fragments.
 */
package fancy.lib.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import app.home.ui.AdvancedToolsFragment;
import app.home.ui.HomeFragment;

import fancy.security.MainApplication;
import fancy.security.ui.activity.MainActivity;

/**
 * The first start under the real MainApplication: the launch screen leads to the engine screen,
 * whose start button opens the main screen with its two tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Moves the main looper clock in 100 ms steps and returns the first start recorded on the
     * application; with maxMs 15000 it tries 150 steps before failing. Starts are read from the
     * application's shadow, so a start from any screen is seen.
     */
    private static Intent nextScreen(Application app, long maxMs) {
        for (long t = 0; t < maxMs; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        throw new AssertionError("no screen started within " + maxMs + " ms");
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Comparing the component first makes a wrong next screen fail here with both class names,
        // instead of building the wrong activity.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Every controller is kept so closeScreens can close it after the test.
        opened.add(controller);
        return controller.get();
    }

    /** The screens stop and go as they would, so no listener of theirs outlives this test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.close();
        }
    }

    @Test
    public void firstLaunchGoesFromLandingThroughInitEngineToMain() {
        // Endless animations: frames come only as time is moved
        ShadowChoreographer.setPaused(true);
        // No @Config application is given, so Robolectric builds the one named in the manifest;
        // the instanceof check makes that explicit.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        assertEquals("Phone Care", app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());

        Intent launch = new Intent(app, LandingActivity.class).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LandingActivity landing = open(LandingActivity.class, launch);
        InitEngineActivity engine = open(InitEngineActivity.class, nextScreen(app, 15000));
        // The landing screen must finish itself once it has started the engine screen.
        assertTrue(landing.isFinishing());
        // The default true means an unset key fails this; the flag must be stored as false by the
        // handover.
        assertFalse(app.getSharedPreferences("main", 0).getBoolean("should_show_init_engine", true));

        // The start button turns ready once the six steps are done
        for (int i = 0; i < 12 && !engine.readyToShowAd; i++) {
            // Up to twelve one-second steps of the looper clock; the loop stops early once
            // readyToShowAd is set.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(engine.readyToShowAd);
        engine.startButton.performClick();
        MainActivity main = open(MainActivity.class, nextScreen(app, 5000));
        // One more second lets the main screen's posted work run before launch_times and its
        // fragments are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // launch_times is exactly 1 after this first start.
        assertEquals(1, app.getSharedPreferences("main", 0).getInt("launch_times", 0));
        assertEquals(2, main.tabActivityDelegate.tabLayout.getTabCount());
        boolean home = false;
        boolean tools = false;
        // The fragments are scanned rather than indexed, so the order in which the tabs add them
        // doesn't matter.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            home |= fragment instanceof HomeFragment;
            tools |= fragment instanceof AdvancedToolsFragment;
        }
        assertTrue(home && tools);
    }
}
