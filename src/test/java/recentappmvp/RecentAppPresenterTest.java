/*
 * Checks that RecentAppPresenter.countOpens turns usage events into per-package open counts. Only
 * foreground moves whose times fall inside the given window are counted, and the result is ordered
 * by count, highest first.
 */
package recentappmvp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager;

/** Open counts: foreground moves inside the window, most opened first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecentAppPresenterTest {
    @Test
    public void countsForegroundMovesInTheWindow() {
        Context context = RuntimeEnvironment.getApplication();
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        ShadowUsageStatsManager shadow = shadowOf(manager);
        // The events at 1000 through 4000 fall inside the window, but the one for "c" at 9000
        // falls outside it.
        shadow.addEvent("b", 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadow.addEvent("a", 2000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadow.addEvent("a", 3000, UsageEvents.Event.MOVE_TO_BACKGROUND);
        // "a" comes to the foreground twice, at 2000 and 4000, so it counts 2; its background move
        // at 3000 adds nothing.
        shadow.addEvent("a", 4000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadow.addEvent("c", 9000, UsageEvents.Event.MOVE_TO_FOREGROUND);

        // The two longs bound the window, 0 to 5000 here, which is what leaves "c" out.
        List<Map.Entry<String, Long>> counts = RecentAppPresenter.countOpens(manager, new long[]{0, 5000});

        // Only two entries come back: "a" with 2 ahead of "b" with 1, and nothing for "c".
        assertEquals(2, counts.size());
        assertEquals("a", counts.get(0).getKey());
        assertEquals(2L, (long) counts.get(0).getValue());
        assertEquals("b", counts.get(1).getKey());
    }
}
