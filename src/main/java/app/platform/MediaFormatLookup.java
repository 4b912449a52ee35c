package app.platform;

import android.graphics.RenderNode;
import android.media.MediaFormat;

/**
 * Platform wrapper for MediaFormat's integer key lookup, defaulting to 0.
 */
public final class MediaFormatLookup {

    public static int getInteger(MediaFormat format, String name) {
        // Defaults to 0, unlike the -1 wrappers, so an absent key and a zero value look the same.
        return format.getInteger(name, 0);
    }

    /**
     * Wraps {@link RenderNode}'s single-arg constructor.
     * Supplies the {@code "BlurEffect"} debug name.
     */
    public static RenderNode createBlurEffectNode() {
        // Creates a new node on every call.
        return new RenderNode("BlurEffect");
    }
}
