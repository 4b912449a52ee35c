/*
 * Flips the realtime switch on the settings screen, opens the ignore list from it and seeds two
 * installed, ignored apps. It then removes the first row through its button and checks the stored
 * list after reopening the repository from its database. Settings rows are found by view ids 1 and
 * 2. The recycler view is measured and laid out by hand so that its first view holder exists.
 */
package fancy.lib.antivirus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import antivirusscan.IgnoreAppRepository;

import core.AppContextBase;

import fancysecurity.clean.battery.phonemaster.R;

import java.lang.reflect.Field;

import jm.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Antivirus settings: the realtime protection switch, and the ignore list it opens (remove, persists). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AntivirusSettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Closes the current singleton's database helper and clears its private static instance field
     * by reflection. The next getInstance then builds a new repository on the given context, which
     * reads the database afresh. This relies on the field being named instance.
     */
    private static IgnoreAppRepository reopenedRepository(Context context) throws Exception {
        Field instance = IgnoreAppRepository.class.getDeclaredField("instance");
        instance.setAccessible(true);
        IgnoreAppRepository.getInstance(context).db.dbHelper.close();
        instance.set(null, null);
        return IgnoreAppRepository.getInstance(context);
    }

    /**
     * Polls up to 1000 times, with a 10 ms sleep and one looper idle each, until the adapter holds
     * exactly count apps. It then asserts that count.
     */
    private static void waitForApps(AntivirusIgnoreListMainActivity activity, int count) throws InterruptedException {
        for (int i = 0; i < 1000 && activity.adapter.apps.size() != count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, activity.adapter.apps.size());
    }

    @Test
    public void realtimeSwitchTurnsProtectionOffAndTheIgnoreListTakesAppsOff() throws Exception {
        AppContext.context = new AppContextBase(app);
        // The repository outlives a test's app: start on this one's database.
        reopenedRepository(app);
        AntivirusSettingsActivity settings = Robolectric.buildActivity(AntivirusSettingsActivity.class).setup().get();
        View list = settings.findViewById(R.id.tl_main);
        // Row id 1 toggles realtime protection. The flag is read back with a default of true, so
        // only a stored false passes.
        list.findViewById(1).performClick();
        assertFalse(app.getSharedPreferences("antivirus", Context.MODE_PRIVATE).getBoolean("is_realtime_monitor_enabled", true));
        // Row id 2 opens the ignore list, and the intent it starts is reused to build that screen.
        list.findViewById(2).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AntivirusIgnoreListMainActivity.class.getName(), next.getComponent().getClassName());

        // Apps are installed and ignored after the click but before the list screen is built, so
        // its load sees both.
        for (String packageName : new String[]{"com.example.riskyapp", "com.example.other"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            shadowOf(app.getPackageManager()).installPackage(info);
            IgnoreAppRepository.getInstance(app).addIgnoredApp(packageName);
        }
        AntivirusIgnoreListMainActivity ignoreList = Robolectric.buildActivity(AntivirusIgnoreListMainActivity.class, next).setup().get();
        waitForApps(ignoreList, 2);
        assertEquals(View.GONE, ignoreList.emptyView.getVisibility());
        RecyclerView rows = ignoreList.findViewById(R.id.rv_apps);
        // Without a measure and a layout the recycler has no child views, and
        // findViewHolderForAdapterPosition would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // The name is saved before the click, because position 0 holds a different app after the
        // removal.
        String removed = ignoreList.adapter.apps.get(0).packageName;
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_remove).performClick();
        waitForApps(ignoreList, 1);

        // Reopening reads from the database, which shows the removal was written and not only
        // dropped from the adapter.
        IgnoreAppRepository repository = reopenedRepository(app);
        assertFalse(repository.isIgnored(removed));
        assertTrue(repository.isIgnored(ignoreList.adapter.apps.get(0).packageName));
    }
}
