package app.home.ui;

import android.app.Activity;
import android.os.SystemClock;

import java.util.HashMap;

import analytics.AnalyticsTracker;

import app.monitor.DeepLinkLauncher;

import fancy.security.ui.view.FeaturesGridView;

/**
 * Features grid listener bound to one home fragment: a tile opens its feature. Taps within half a
 * second of the last one are dropped, so a double tap opens one screen.
 */
public final class HomeFeaturesGridListener implements FeaturesGridView.Listener {

    public final HomeFragment fragment;
    public long timestamp = 0;

    public HomeFeaturesGridListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFeatureClick(String key) {
        long now = SystemClock.elapsedRealtime();
        if (now - timestamp < 500) {
            return;
        }
        timestamp = now;
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("feature", key);
        AnalyticsTracker.getInstance().sendEvent("CLK_HomeFeature", params);
        DeepLinkLauncher.launch(key, activity, null);
    }
}
