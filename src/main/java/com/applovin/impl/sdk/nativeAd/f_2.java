/*
 * Click handler for the notification cleaner recommendation card: it opens TelsaRaMainActivity
 * from the helper's context, then logs which result page the click came from.
 */
package com.applovin.impl.sdk.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import analytics.AnalyticsTracker;

import app.ui.recommend.ClickListener;
import app.ui.recommend.RecommendationHelper;

import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;

import java.util.HashMap;

/**
 * Task result card "notification cleaner": opens the notification cleaner.
 */
public final class f_2 implements ClickListener {
    /**
     * Supplies both the context used to start the screen and the source that names the page in the
     * event.
     */
    public final RecommendationHelper helper;

    public f_2(RecommendationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        Context context = helper.context;
        Intent intent = new Intent(context, TelsaRaMainActivity.class);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The event is sent after startActivity, with from taken from the helper's source and to
        // fixed as notification_cleaner.
        HashMap<String, Object> params = new HashMap<>();
        params.put("from", RecommendationHelper.getSourceName(helper.source));
        params.put("to", "notification_cleaner");
        AnalyticsTracker.getInstance().sendEvent("CLK_RecommendedFeature", params);
    }
}
