/*
 * Starts a custom typeface fallback chain with the given family first; the returned builder still
 * needs build to produce a Typeface.
 */
package app.platform;

import android.graphics.Typeface;
import android.graphics.fonts.FontFamily;

/**
 * Platform wrapper for the {@code CustomFallbackBuilder} constructor.
 */
public final class CustomFallbackFactory {

    public static Typeface.CustomFallbackBuilder createCustomFallbackBuilder(FontFamily firstFamily) {
        return new Typeface.CustomFallbackBuilder(firstFamily);
    }
}
