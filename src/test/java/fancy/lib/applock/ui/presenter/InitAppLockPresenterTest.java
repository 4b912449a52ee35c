/*
 * Checks what the first-setup presenter hands its view once started. Three launcher apps are
 * registered, this app itself among them, and a stub view records the list and the chosen set it
 * receives. The presenter's results arrive through the main looper, so the test polls while idling
 * it until the view has been called. It then checks that two apps are shown and that only WhatsApp
 * is chosen.
 */
package fancy.lib.applock.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import app.ui.view.AppListView;

import applockmodel.ScanItem;

import java.util.ArrayList;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

/** First app lock setup: the launchable apps are listed by name, the recommended ones chosen already. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InitAppLockPresenterTest {

    /**
     * Registers an activity with a MAIN/LAUNCHER intent filter so the package manager reports the
     * package as launchable.
     */
    private static void addLauncherApp(ShadowPackageManager pm, String packageName) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
    }

    @Test
    public void listsLaunchableAppsWithRecommendedOnesChosen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        addLauncherApp(pm, "com.whatsapp");
        addLauncherApp(pm, "com.example.game");
        addLauncherApp(pm, app.getPackageName());

        // One-element arrays let the anonymous view store what it receives.
        ArrayList<?>[] shownApps = new ArrayList<?>[1];
        HashSet<?>[] chosen = new HashSet<?>[1];
        InitAppLockPresenter presenter = new InitAppLockPresenter();
        presenter.takeView(new AppListView() {
            @Override
            public void showApps(ArrayList apps, HashSet selected) {
                shownApps[0] = apps;
                chosen[0] = selected;
            }

            @Override
            public Context getContext() {
                return app;
            }

            @Override
            public void hideApps() {
            }
        });
        presenter.onStart();
        // Up to 100 rounds of 20 ms, about two seconds, stopping as soon as showApps has run.
        for (int i = 0; i < 100 && shownApps[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(shownApps[0]);
        ArrayList<String> packages = new ArrayList<>();
        for (Object item : shownApps[0]) {
            packages.add(((ScanItem) item).packageName);
        }
        // Three apps were registered but only two are shown, so this app's own package is left
        // out.
        assertEquals(2, packages.size());
        assertTrue(packages.contains("com.example.game"));
        // Exactly one app, WhatsApp, starts chosen; the game is listed but not chosen.
        assertEquals(1, chosen[0].size());
        assertEquals("com.whatsapp", ((ScanItem) chosen[0].iterator().next()).packageName);
    }
}
