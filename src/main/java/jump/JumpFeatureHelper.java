package jump;

import android.content.Intent;

import java.util.HashMap;

import analytics.AnalyticsTracker;

import logging.Logger;

/**
 * Launches that ask for a feature (action jump_feature, extras from_ui and to_feature).
 */
public final class JumpFeatureHelper {
    public static final Logger LOG = new Logger("JumpFeatureHelper");

    private JumpFeatureHelper() {
    }

    /** Records which feature the launch asked for and from where. */
    public static void process(Intent intent) {
        String toFeature = intent.getStringExtra("to_feature");
        String fromUi = intent.getStringExtra("from_ui");
        LOG.debug("jump to feature: " + toFeature + ", from: " + fromUi);
        HashMap<String, Object> params = new HashMap<>();
        params.put("to", toFeature == null ? "none" : toFeature);
        params.put("from", fromUi == null ? "none" : fromUi);
        AnalyticsTracker.getInstance().sendEvent("jump_feature", params);
    }
}
