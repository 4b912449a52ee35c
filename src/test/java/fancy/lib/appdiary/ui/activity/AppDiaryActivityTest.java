/*
 * Seeds the shadow usage stats with daily entries for two other apps and for this app, opens the
 * diary screen and waits for rows to appear. With chat at 90 minutes and reader at 30, the total
 * is 120 minutes, shown as "2:00:00". This app's 10 minutes are excluded, which leaves two rows,
 * and chat comes first at "1:30:00".
 */
package fancy.lib.appdiary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import fancysecurity.clean.battery.phonemaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

/** The app diary: the last day's time of each app, longest first, and the total; this app is left out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDiaryActivityTest {

    /**
     * Adds one daily entry spanning from an hour ago to a minute ago, with the given minutes in
     * the foreground converted to milliseconds; 90, for example, becomes 5,400,000.
     */
    private static void used(ShadowUsageStatsManager usage, String packageName, long minutes) {
        long now = System.currentTimeMillis();
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, UsageStatsBuilder.newBuilder().setPackageName(packageName)
                .setFirstTimeStamp(now - 3600_000L).setLastTimeStamp(now - 60_000L)
                .setTotalTimeInForeground(minutes * 60_000L).build());
    }

    @Test
    public void showsEachAppsTimeLongestFirstWithTheTotal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        used(usage, "com.example.reader", 30);
        used(usage, "com.example.chat", 90);
        used(usage, app.getPackageName(), 10);

        AppDiaryActivity activity = Robolectric.buildActivity(AppDiaryActivity.class).setup().get();
        LinearLayout rows = activity.findViewById(R.id.ll_apps);
        // Rows appear only after loading finishes, so this polls up to 100 times with a 20 ms
        // sleep and a looper idle each.
        for (int i = 0; i < 100 && rows.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, rows.getChildCount());
        // A row's text is the package name, two spaces, then h:mm:ss.
        assertEquals("com.example.chat  1:30:00", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("2:00:00", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
    }
}
