/*
 * Implements two unrelated callbacks. As a stats accumulator, apply folds one TimeRange into a map
 * from epoch minute index to milliseconds covered, mutating and returning the same map. As a
 * window-insets listener, it sets a view's top padding from the insets for mask 519.
 */
package app.telsara.listener;

import android.view.View;

import java.util.Calendar;
import java.util.HashMap;

import stats.StatsAggregator;
import usage.TimeRange;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Spreads a time range over the minutes it covers, adding its length to each
 * minute's total and capping every minute at 60 seconds.
 */
public final class MinuteDurationAccumulator implements OnApplyWindowInsetsListener, StatsAggregator.Accumulator {

    /**
     * Returns the prefix followed by the decimal number, e.g. ("id", 7) gives "id7"; a null prefix
     * throws NullPointerException.
     */
    public static String concatWithInt(int number, String prefix) {
        return new StringBuilder(prefix).append(number).toString();
    }

    @Override
    public Object apply(Object o, Object timeRange) {
        HashMap<Long, Integer> intervalMap = (HashMap<Long, Integer>) o;
        TimeRange range = (TimeRange) timeRange;
        long duration = range.durationMillis;
        long startTime = range.startMillis;

        long startTimeMillis = startTime;

        // Get minute index from epoch
        long minuteIndex = startTimeMillis / 1000 / 60;

        // Get second value within minute
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startTimeMillis);
        int secondInMinute = cal.get(Calendar.SECOND);

        long remainingDuration = duration;

        // A zero or negative duration skips the loop and leaves the map unchanged. Example: a
        // start at second 50 with 25000 ms adds 10000 to this minute and 15000 to the next, each
        // capped at 60000.
        while (remainingDuration > 0) {
            Integer durationInMillis;
            Integer prevDuration = intervalMap.get(minuteIndex);
            if (prevDuration != null) {
                durationInMillis = prevDuration;
            } else {
                durationInMillis = 0;
            }

            // Check whether the remaining duration reaches the end of the current minute
            if (60 - secondInMinute <= remainingDuration / 1000.0) {
                durationInMillis = Math.min(60 * 1000, durationInMillis + 1000 * (60 - secondInMinute));
                intervalMap.put(minuteIndex, durationInMillis);
                remainingDuration -= 1000 * (60 - secondInMinute);
                minuteIndex++;
                secondInMinute = 0;
            } else {
                // Here the remainder is under 60000, so the int cast stays in range while stored
                // totals are capped as this method caps them.
                durationInMillis = Math.min(60 * 1000, (int) (durationInMillis + remainingDuration));
                intervalMap.put(minuteIndex, durationInMillis);
                break;
            }
        }

        return intervalMap;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Left, right and bottom padding are reset to 0, and the insets are returned unconsumed.
        view.setPadding(0, windowInsets.getInsets(519).top, 0, 0);
        return windowInsets;
    }
}
