/*
 * Click handler for the video compress recommendation card: it opens VideoCompressMainActivity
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

import fancy.lib.videocompress.ui.activity.VideoCompressMainActivity;

import java.util.HashMap;

/**
 * Task result card "video compress": opens the video compressor.
 */
public final class e_2 implements ClickListener {
    /**
     * Supplies both the context used to start the screen and the source that names the page in the
     * event.
     */
    public final RecommendationHelper helper;

    public e_2(RecommendationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        Context context = helper.context;
        Intent intent = new Intent(context, VideoCompressMainActivity.class);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The event is sent after startActivity, with from taken from the helper's source and to
        // fixed as video_compress.
        HashMap<String, Object> params = new HashMap<>();
        params.put("from", RecommendationHelper.getSourceName(helper.source));
        params.put("to", "video_compress");
        AnalyticsTracker.getInstance().sendEvent("CLK_RecommendedFeature", params);
    }
}
