package adtracking;

import android.content.Context;
import android.text.format.DateUtils;

import app.adtype.AdType;

import prefs.ConfigStore;

/**
 * Counts each ad format's impressions of the current day, in the "ad_impression" preferences.
 */
public final class AdImpressionStore {
    public final ConfigStore store = new ConfigStore("ad_impression");

    /** Adds one impression of the format and returns today's count. */
    public long increment(Context context, AdType adType) {
        String format = adType.getFormat();
        long count = getTodayCount(context, adType) + 1;
        store.setLong(context, format + "_date", System.currentTimeMillis());
        store.setLong(context, format + "_count", count);
        return count;
    }

    public long getTodayCount(Context context, AdType adType) {
        String format = adType.getFormat();
        if (!DateUtils.isToday(store.getLong(context, format + "_date", 0L))) {
            return 0;
        }
        return store.getLong(context, format + "_count", 0L);
    }
}
