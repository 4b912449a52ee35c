/*
 * Groups three unrelated static pass-throughs: fetching the extended sRGB color space, setting
 * font variation settings on a text paint, and creating a directory tree.
 */
package app.platform;

import android.graphics.ColorSpace;
import android.text.TextPaint;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

/**
 * Wraps the {@code ColorSpace.Named.EXTENDED_SRGB} named-color-space entry,
 * {@code java.nio.file.Files.createDirectories(Path, FileAttribute[])},
 * and {@code TextPaint.setFontVariationSettings}.
 */
public final class ExtendedSrgbHelper {

    public static ColorSpace getExtendedSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB);
    }

    public static void setFontVariationSettings(TextPaint paint, String settings) {
        paint.setFontVariationSettings(settings);
    }

    public static void createDirectories(Path path, FileAttribute<?>[] attrs) throws IOException {
        // Also creates any missing parent directories, and does not fail when the directory
        // already exists; the attributes apply only to directories it creates.
        Files.createDirectories(path, attrs);
    }
}
