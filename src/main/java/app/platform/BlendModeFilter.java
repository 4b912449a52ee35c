/*
 * Builds a color filter that blends one packed color into drawn content using the given blend
 * mode.
 */
package app.platform;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public final class BlendModeFilter {

    /** Wraps the BlendModeColorFilter constructor. */
    public static BlendModeColorFilter createColorFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }
}
