package topics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Values of the push topics that describe the user: region, language and time zone.
 */
public final class TopicUtils {
    private TopicUtils() {
    }

    /**
     * The region for the region topic: the region the app was set to (preference main/fake_region,
     * for debugging) or else the given device region, lower case; "unknown" when there is none.
     */
    public static String getRegion(Context context, String originRegion) {
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        String region = prefs == null ? null : prefs.getString("fake_region", null);
        if (TextUtils.isEmpty(region)) {
            region = originRegion;
        }
        return TextUtils.isEmpty(region) ? "unknown" : region.toLowerCase(Locale.US);
    }

    /** The language the user picked in the app (main/language), else the device's, lower case. */
    public static String getLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        String language = prefs == null ? null : prefs.getString("language", null);
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();
        }
        return language.toLowerCase(Locale.US);
    }

    /** The time zone's current offset from UTC in whole hours, e.g. "timezone_8" or "timezone_-5". */
    public static String getTimezoneTopic() {
        TimeZone zone = TimeZone.getDefault();
        int hours = zone.getOffset(System.currentTimeMillis()) / 3600000;
        return "timezone_" + hours;
    }
}
