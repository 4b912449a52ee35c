/*
 * Singleton whose adCallback turns every shown ad into a "th_ad_impression" analytics event. Each
 * show first bumps today's count for that format in store, then sends the format, scene, that
 * count and the mediation name. context, store and adManager must all be set before the first show
 * reaches adCallback, because onAdShowed uses them without null checks.
 */
package adtracking;

import android.content.Context;

import java.util.HashMap;

import adcore.AdCallback;

import ads.AdManager;

import analytics.AnalyticsTracker;

import app.adtype.AdType;

/**
 * Counts every shown ad by format and day and reports it as "th_ad_impression". The ad module
 * sets context, store and adManager and registers adCallback.
 */
public final class AdImpressionTracker {
    private static final AdImpressionTracker INSTANCE = new AdImpressionTracker();

    public Context context;
    public AdImpressionStore store;
    public AdManager adManager;

    public final AdCallback adCallback = new AdCallback() {
        @Override
        public void onAdShowed(AdType adType, String scene, String impressionId) {
            // The return value includes this show: after two earlier shows today it returns 3, and
            // on a new day the count restarts at 1.
            long todayCount = store.increment(context, adType);
            HashMap<String, Object> params = new HashMap<>();
            params.put("adunit_format", adType.getFormat());
            params.put("scene", scene);
            params.put("today_count", todayCount);
            // With no mediation chosen yet, the event is still sent, with a null name.
            params.put("mediation", adManager.mediation != null ? adManager.mediation.getName() : null);
            AnalyticsTracker.getInstance().sendEvent("th_ad_impression", params);
        }
    };

    private AdImpressionTracker() {
    }

    public static AdImpressionTracker getInstance() {
        return INSTANCE;
    }
}
