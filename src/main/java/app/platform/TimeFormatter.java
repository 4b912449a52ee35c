package app.platform;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Locale;

/**
 * Formats play durations ("1:23", "1:02:03") and the time of an event: only the time of day for
 * today, the date and time for earlier days.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    /** Whole seconds as m:ss, or h:mm:ss from one hour up. */
    public static String formatDuration(long seconds) {
        long total = Math.max(seconds, 0L);
        long hours = total / 3600;
        long minutes = (total % 3600) / 60;
        long secs = total % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%d:%02d", minutes, secs);
    }

    /** A wall-clock time in milliseconds. */
    public static String formatTime(Context context, long timeMillis) {
        int flags = DateUtils.FORMAT_SHOW_TIME;
        if (!DateUtils.isToday(timeMillis)) {
            flags |= DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NUMERIC_DATE;
        }
        return DateUtils.formatDateTime(context, timeMillis, flags);
    }

    public static String format(Context context, long timeMillis) {
        return formatTime(context, timeMillis);
    }
}
