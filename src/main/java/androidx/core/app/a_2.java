/*
 * A self-reposting task. For kind 2 it samples the device's total received and sent byte counters
 * once a second while the home fragment is resumed. It turns the change since the shared snapshot
 * into bytes-per-second speeds for the network tile. Any other kind throws.
 */
package androidx.core.app;

import android.net.TrafficStats;
import android.os.SystemClock;

import app.home.ui.HomeFragment;

import traffic.NetworkSpeed;
import traffic.TrafficStatsHolder;
import trafficstats.TrafficStatsSnapshot;

/**
 * Posted tasks; kind picks the job and the target's type.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        // The home page's network tile: the speed since the last sample, every second while the
        // page is in front.
        HomeFragment fragment = (HomeFragment) target;
        // Returning here also ends the loop, since the repost at the end is skipped.
        if (!fragment.isResumed() || fragment.getContext() == null) {
            return;
        }
        TrafficStatsSnapshot snapshot = TrafficStatsHolder.getInstance(fragment.getContext()).snapshot;
        long rx = TrafficStats.getTotalRxBytes();
        long tx = TrafficStats.getTotalTxBytes();
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - snapshot.sampleTime;
        // A negative stored count, a counter that went down, or no elapsed time skips the update.
        // For example, 250000 more received bytes over 500 ms gives 250000 * 1000 / 500 = 500000
        // bytes per second.
        if (elapsed > 0 && rx >= snapshot.rxBytes && tx >= snapshot.txBytes && snapshot.rxBytes >= 0) {
            fragment.updateNetworkTraffic(new NetworkSpeed((tx - snapshot.txBytes) * 1000 / elapsed,
                    (rx - snapshot.rxBytes) * 1000 / elapsed));
        }
        // The snapshot is stored even when the update was skipped, so the next tick measures from
        // this one.
        snapshot.rxBytes = rx;
        snapshot.txBytes = tx;
        snapshot.sampleTime = now;
        fragment.handler.postDelayed(this, 1000L);
    }
}
