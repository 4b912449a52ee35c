package utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels, rounded to the nearest pixel.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    /** Uses the system display metrics, for callers that have no Context at hand. */
    public static int dpToPx(float dp) {
        return toPx(Resources.getSystem().getDisplayMetrics().density, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return toPx(context.getResources().getDisplayMetrics().density, dp);
    }

    public static int convertDpToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    private static int toPx(float density, float dp) {
        return Math.round(dp * density);
    }
}
