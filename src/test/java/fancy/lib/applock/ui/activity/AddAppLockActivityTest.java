package fancy.lib.applock.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import applock.AppLockManager;

import fancy.lib.applock.AppLockSingletons;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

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
        AppLockSecureBaseActivity.isUnlocked = true;
        app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        for (String packageName : new String[]{"com.whatsapp", "com.example.game", "com.example.notes"}) {
            ComponentName component = new ComponentName(packageName, packageName + ".Main");
            pm.addActivityIfNotPresent(component);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(component, filter);
        }
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 1000 && !met; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    private static View firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Rows of a changed list may still be fading out as children: ask for the bound one.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void searchedAppIsLockedAndUnlockedByATap() throws Exception {
        AppLockManager manager = AppLockManager.getInstance(app);
        manager.addLockedApp("com.whatsapp");
        AddAppLockActivity activity = Robolectric.buildActivity(AddAppLockActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_apps);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(1, activity.appListAdapter.selectedPackages.size());

        activity.titleBar.searchSection.editText.setText("game");
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        firstRow(list).performClick();
        waitUntil(() -> manager.isLocked("com.example.game"));

        firstRow(list).performClick();
        waitUntil(() -> !manager.isLocked("com.example.game"));
        assertEquals(Arrays.asList("com.whatsapp"), manager.getLockedPackages());
        assertFalse(manager.isLocked("com.example.notes"));
    }
}
