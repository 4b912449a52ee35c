package app.platform;

import android.graphics.HardwareRenderer;
import android.media.AudioAttributes;

/**
 * Platform wrapper for the no-arg {@link HardwareRenderer} constructor.
 */
public final class HardwareRendererFactory {

    public static HardwareRenderer createHardwareRenderer() {
        // Creates a separate renderer on each call; none is kept or shared here.
        return new HardwareRenderer();
    }

    /**
     * Wraps {@link android.media.AudioAttributes.Builder#setAllowedCapturePolicy}.
     */
    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) {
        // The policy value is passed through without any check.
        builder.setAllowedCapturePolicy(policy);
    }
}
