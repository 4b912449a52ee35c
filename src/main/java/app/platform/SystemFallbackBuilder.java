/*
 * Names a system font family to try after every custom family in a typeface fallback chain.
 */
package app.platform;

import android.graphics.Typeface;

/**
 * Platform wrapper for {@code Typeface.CustomFallbackBuilder#setSystemFallback}.
 */
public final class SystemFallbackBuilder {

    public static void setSystemFallback(Typeface.CustomFallbackBuilder builder, String fallbackName) {
        builder.setSystemFallback(fallbackName);
    }
}
