/*
 * Click handler for a recommendation card that opens the junk-scan preparation screen from the
 * helper's context, then logs CLK_RecommendedFeature with "from" set to the helper's source name
 * and "to" set to junk_clean.
 */
package com.facebook.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import analytics.AnalyticsTracker;

import app.ui.recommend.ClickListener;
import app.ui.recommend.RecommendationHelper;

import fancy.lib.junkclean.ui.activity.PrepareScanJunkActivity;

import java.util.HashMap;

/**
 * Task result card "storage space": starts a junk clean.
 */
public final class g_2 implements ClickListener {
    public final RecommendationHelper helper;

    public g_2(RecommendationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        Context context = helper.context;
        Intent intent = new Intent(context, PrepareScanJunkActivity.class);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The event is sent only after startActivity returns, so an exception from starting the
        // activity skips the log entry.
        context.startActivity(intent);
        HashMap<String, Object> params = new HashMap<>();
        params.put("from", RecommendationHelper.getSourceName(helper.source));
        params.put("to", "junk_clean");
        AnalyticsTracker.getInstance().sendEvent("CLK_RecommendedFeature", params);
    }
}
