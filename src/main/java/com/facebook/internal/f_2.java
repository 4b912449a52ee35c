/*
 * Click handler for a recommendation card: it saves the toolbar-enabled preference for the
 * helper's context, asks the toolbar manager to start its service, then logs a
 * CLK_RecommendedFeature event naming the source and the toolbar target.
 */
package com.facebook.internal;

import android.content.Context;
import android.view.View;

import analytics.AnalyticsTracker;

import app.ui.recommend.ClickListener;
import app.ui.recommend.RecommendationHelper;

import toolbar.ToolbarConfig;
import toolbar.ToolbarManager;

import java.util.HashMap;

/**
 * Task result card "notification toolbar": turns the toolbar on and starts it.
 */
public final class f_2 implements ClickListener {
    public final RecommendationHelper helper;

    public f_2(RecommendationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        Context context = helper.context;
        ToolbarConfig.prefs.setBoolean(context, "notification_toolbar_enabled", true);
        ToolbarManager.getInstance(context).startServiceWithPriorityIfNeeded();
        HashMap<String, Object> params = new HashMap<>();
        // The source name comes from the helper's source field, so the event records which screen
        // showed the card.
        params.put("from", RecommendationHelper.getSourceName(helper.source));
        params.put("to", "toolbar");
        AnalyticsTracker.getInstance().sendEvent("CLK_RecommendedFeature", params);
    }
}
