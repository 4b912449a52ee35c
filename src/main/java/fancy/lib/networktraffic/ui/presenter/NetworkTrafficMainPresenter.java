/*
 * Each time the screen starts, a new thread asks DurationLabels.getRange for a time range and
 * totals received and sent bytes per uid over Wi-Fi and mobile networks. It then maps each uid to
 * a package, sorts the apps and posts the list back to the main thread. The list reaches the
 * screen only if a view is still attached when the posted task runs.
 */
package fancy.lib.networktraffic.ui.presenter;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fancy.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import function.sum.DurationLabels;
import presenter.BasePresenter;

/**
 * Sums today's Wi-Fi and mobile bytes of each app from NetworkStatsManager (needs usage access) and
 * hands the apps, most traffic first, to the screen.
 */
public class NetworkTrafficMainPresenter extends BasePresenter<NetworkTrafficMainActivity> {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onStart() {
        super.onStart();
        final NetworkTrafficMainActivity view = this.view;
        if (view == null) {
            return;
        }
        final Context context = view.getApplicationContext();
        new Thread(() -> {
            // getRange(2, now) returns an array whose first two elements are used as the query's
            // start and end.
            long[] range = DurationLabels.getRange(2, System.currentTimeMillis());
            List<Map.Entry<String, Long>> traffic = queryTraffic(context, range[0], range[1]);
            handler.post(() -> {
                // The view is read again on the main thread because it may have detached while the
                // worker thread ran.
                NetworkTrafficMainActivity v = NetworkTrafficMainPresenter.this.view;
                if (v != null) {
                    v.showTraffic(traffic);
                }
            });
        }).start();
    }

    public static List<Map.Entry<String, Long>> queryTraffic(Context context, long start, long end) {
        HashMap<Integer, Long> byUid = new HashMap<>();
        NetworkStatsManager manager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
        if (manager != null) {
            // Summaries of both network types add into the same per-uid totals, so an app's Wi-Fi
            // and mobile bytes end up as one number.
            for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
                try {
                    NetworkStats stats = manager.querySummary(type, null, start, end);
                    NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                    while (stats.hasNextBucket()) {
                        stats.getNextBucket(bucket);
                        Long old = byUid.get(bucket.getUid());
                        // Several buckets can share a uid, so their rx and tx bytes accumulate;
                        // for example, buckets of 100 and 50 bytes give 150.
                        byUid.put(bucket.getUid(), (old == null ? 0 : old) + bucket.getRxBytes() + bucket.getTxBytes());
                    }
                    stats.close();
                } catch (RuntimeException | android.os.RemoteException e) {
                    // No usage access or no such network: that network adds nothing.
                }
            }
        }
        HashMap<String, Long> byApp = new HashMap<>();
        PackageManager pm = context.getPackageManager();
        for (Map.Entry<Integer, Long> entry : byUid.entrySet()) {
            // A uid shared by several packages credits its total only to the first one. Uids with
            // no package, or with zero bytes, are dropped.
            String[] packages = pm.getPackagesForUid(entry.getKey());
            if (packages != null && packages.length > 0 && entry.getValue() > 0) {
                byApp.put(packages[0], entry.getValue());
            }
        }
        List<Map.Entry<String, Long>> list = new ArrayList<>(byApp.entrySet());
        // Comparing b to a sorts by bytes in descending order.
        Collections.sort(list, (a, b) -> Long.compare(b.getValue(), a.getValue()));
        return list;
    }
}
