/*
 * Loads, off the main thread, how often each app came to the foreground and how long it stayed
 * there, each over its own window, and passes both lists to the view on the main thread. onStart
 * and every change of a window start a new load, and a generation counter lets only the newest
 * load reach the view. Windows come from DurationLabels.getRange as a {start, end} pair in
 * milliseconds, and both lists are sorted from the largest value down.
 */
package recentappmvp;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fancy.lib.recentapp.ui.activity.RecentAppMainActivity;
import function.sum.DurationLabels;
import presenter.BasePresenter;

/**
 * Reads the apps used in a chosen window from UsageStatsManager: how often each was opened and how
 * long it was in the foreground, both sorted from the most. Durations are DurationLabels values.
 */
public class RecentAppPresenter extends BasePresenter<RecentAppMainActivity> {
    public int openCountDuration = 2;
    public int usageTimeDuration = 2;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int loadGeneration;

    @Override
    public void onStart() {
        super.onStart();
        load();
    }

    public void setOpenCountDuration(int duration) {
        openCountDuration = duration;
        load();
    }

    public void setUsageTimeDuration(int duration) {
        usageTimeDuration = duration;
        load();
    }

    private void load() {
        // view is read once into a local so the background thread works with what was attached
        // here; with no view attached nothing loads.
        final RecentAppMainActivity view = this.view;
        if (view == null) {
            return;
        }
        final Context context = view.getApplicationContext();
        final int countDuration = openCountDuration;
        final int timeDuration = usageTimeDuration;
        // Each load takes the next number, and its result is shown only if no later load has
        // started. For example, two quick window changes start loads 1 and 2; if load 1 ends last,
        // loadGeneration is 2 and its result is dropped.
        final int generation = ++loadGeneration;
        new Thread(() -> {
            UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long now = System.currentTimeMillis();
            // getSystemService can give null; then both lists are empty instead of the thread
            // failing.
            List<Map.Entry<String, Long>> counts = manager == null ? new ArrayList<>()
                    : countOpens(manager, DurationLabels.getRange(countDuration, now));
            List<Map.Entry<String, Long>> times = manager == null ? new ArrayList<>()
                    : usageTimes(manager, DurationLabels.getRange(timeDuration, now));
            // Posted to the main looper so the view is touched on the main thread; the view is
            // read again there because it may have been detached in the meantime.
            handler.post(() -> {
                RecentAppMainActivity v = RecentAppPresenter.this.view;
                if (v != null && generation == loadGeneration) {
                    v.showRecentApps(countDuration, counts, timeDuration, times);
                }
            });
        }).start();
    }

    static List<Map.Entry<String, Long>> countOpens(UsageStatsManager manager, long[] range) {
        HashMap<String, Long> counts = new HashMap<>();
        UsageEvents events = manager.queryEvents(range[0], range[1]);
        UsageEvents.Event event = new UsageEvents.Event();
        // Counts each MOVE_TO_FOREGROUND event per package, so events A, B, A give A=2 and B=1.
        // One Event object is reused and refilled by getNextEvent.
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                Long old = counts.get(event.getPackageName());
                counts.put(event.getPackageName(), old == null ? 1L : old + 1);
            }
        }
        return sorted(counts);
    }

    static List<Map.Entry<String, Long>> usageTimes(UsageStatsManager manager, long[] range) {
        HashMap<String, Long> times = new HashMap<>();
        // INTERVAL_BEST can return several buckets for one package, so their foreground times are
        // summed; packages with zero time are left out.
        List<UsageStats> stats = manager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, range[0], range[1]);
        if (stats != null) {
            for (UsageStats s : stats) {
                if (s.getTotalTimeInForeground() > 0) {
                    Long old = times.get(s.getPackageName());
                    times.put(s.getPackageName(), (old == null ? 0 : old) + s.getTotalTimeInForeground());
                }
            }
        }
        return sorted(times);
    }

    private static List<Map.Entry<String, Long>> sorted(Map<String, Long> map) {
        List<Map.Entry<String, Long>> list = new ArrayList<>(map.entrySet());
        // Compares b to a, so the largest value comes first: {A=5, B=9} sorts as B, then A.
        Collections.sort(list, (a, b) -> Long.compare(b.getValue(), a.getValue()));
        return list;
    }
}
