package app.platform;

import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;

/**
 * Platform wrapper for the {@code FontFamily.Builder} constructor.
 */
public final class FontFamilyBuilderFactory {

    public static FontFamily.Builder createFontFamilyBuilder(Font font) {
        // The given font becomes the family's first entry; more fonts can be added later.
        return new FontFamily.Builder(font);
    }
}
