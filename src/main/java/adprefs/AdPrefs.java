package adprefs;

import android.content.Context;

import prefs.ConfigStore;

/**
 * The ad settings kept in the "ad_config" preferences: the debug switch that turns ads off and
 * the daily app-open impression count.
 */
public final class AdPrefs {
    public static final ConfigStore STORE = new ConfigStore("ad_config");

    private AdPrefs() {
    }

    /** True when ads are switched off in the ads debug screen. */
    public static boolean isAdFree(Context context) {
        return STORE.getBoolean(context, "is_ads_disabled", false);
    }

    public static long getAppOpenImpressionDate(Context context) {
        return STORE.getLong(context, "app_open_impression_date", 0L);
    }

    public static long getAppOpenImpressionCount(Context context) {
        return STORE.getLong(context, "app_open_impression", 0L);
    }
}
