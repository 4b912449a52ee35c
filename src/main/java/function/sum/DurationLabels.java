/*
 * Both methods choose their result with a switch on the window number; any number other than 1, 3
 * or 4 is treated as today.
 */
package function.sum;

import android.content.Context;

import java.util.Calendar;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * The recent-apps time windows: 1 last hour, 2 today, 3 yesterday, 4 last week. Gives their labels
 * and their start and end times.
 */
public final class DurationLabels {
    private DurationLabels() {
    }

    public static String getLabel(int duration, Context context) {
        switch (duration) {
            case 1:
                return context.getString(R.string.text_last_one_hour);
            case 3:
                return context.getString(R.string.text_yesterday);
            case 4:
                return context.getString(R.string.text_last_week);
            default:
                return context.getString(R.string.text_today);
        }
    }

    /** {start, end} in milliseconds of the window before or containing now. */
    public static long[] getRange(int duration, long now) {
        // Local midnight of the day that contains now, in the default time zone.
        Calendar midnight = Calendar.getInstance();
        midnight.setTimeInMillis(now);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long today = midnight.getTimeInMillis();
        switch (duration) {
            case 1:
                return new long[]{now - 3600_000L, now};
            case 3:
                // Yesterday runs from the previous midnight up to today's midnight, not up to now.
                // Stepping back a calendar day keeps the range right across a daylight-saving
                // change.
                midnight.add(Calendar.DAY_OF_MONTH, -1);
                return new long[]{midnight.getTimeInMillis(), today};
            case 4:
                // The last week is a rolling 7 x 24 hours (604,800,000 ms) before now, not whole
                // calendar days.
                return new long[]{now - 7 * 24 * 3600_000L, now};
            default:
                return new long[]{today, now};
        }
    }
}
