/*
 * Exercises AddAppLockActivity against three fake launcher apps. One app is already locked through
 * AppLockManager before the screen opens. The list loads and filters in the background, so each
 * step waits on the adapter count or on the manager's state. Rows are tapped through
 * AppLockSingletons.firstRow.
 */
package fancy.lib.applock.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.recyclerview.widget.RecyclerView;

import applock.AppLockManager;

import fancy.lib.applock.AppLockSingletons;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

/** Adding and removing locked apps: the search narrows the list, a tap locks or unlocks, the choice is stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddAppLockActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppLockSingletons.reset();
        // The static flag lets the secure base activity open without asking for the lock.
        AppLockSecureBaseActivity.isUnlocked = true;
        app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Each package gets a MAIN/LAUNCHER filter so it appears among the apps the screen lists.
        for (String packageName : new String[]{"com.whatsapp", "com.example.game", "com.example.notes"}) {
            ComponentName component = new ComponentName(packageName, packageName + ".Main");
            pm.addActivityIfNotPresent(component);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(component, filter);
        }
    }

    @Test
    public void searchedAppIsLockedAndUnlockedByATap() throws Exception {
        AppLockManager manager = AppLockManager.getInstance(app);
        manager.addLockedApp("com.whatsapp");
        AddAppLockActivity activity = Robolectric.buildActivity(AddAppLockActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_apps);
        AppLockSingletons.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // The app locked beforehand is the only one shown as selected.
        assertEquals(1, activity.appListAdapter.selectedPackages.size());

        // The query "game" matches only com.example.game, leaving one row.
        activity.titleBar.searchSection.editText.setText("game");
        AppLockSingletons.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The first tap on that row locks the app.
        AppLockSingletons.firstRow(list).performClick();
        AppLockSingletons.waitUntil(() -> manager.isLocked("com.example.game"));

        // A second tap on the same row unlocks it again. The locked list is then back to whatsapp
        // alone, and notes was never touched.
        AppLockSingletons.firstRow(list).performClick();
        AppLockSingletons.waitUntil(() -> !manager.isLocked("com.example.game"));
        assertEquals(Arrays.asList("com.whatsapp"), manager.getLockedPackages());
        assertFalse(manager.isLocked("com.example.notes"));
    }
}
