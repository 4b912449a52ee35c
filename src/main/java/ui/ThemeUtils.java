package ui;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads the current theme.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * The resource that the theme attribute attr points to, or defaultResId when the theme does
     * not set it to a resource.
     */
    public static int resolveAttrResId(int attr, Context context, int defaultResId) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            return value.resourceId;
        }
        return defaultResId;
    }

    public static int getAttrResourceId(int attr, Context context, int defaultResId) {
        return resolveAttrResId(attr, context, defaultResId);
    }
}
