package app.platform;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.HardwareRenderer;
import android.media.MediaFormat;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.bidmachine.R;

/**
 * Platform wrapper for the {@code KEY_SAMPLE_RATE} constant on
 * {@link android.media.MediaFormat}, defaulting to -1.
 */
public final class SampleRateHelper {

    public static int getSampleRate(MediaFormat format) {
        // Returns -1 when the format has no sample rate.
        return format.getInteger(MediaFormat.KEY_SAMPLE_RATE, -1);
    }

    /**
     * Wraps {@link HardwareRenderer.FrameRenderRequest#setWaitForPresent},
     * always passing {@code true}.
     */
    public static HardwareRenderer.FrameRenderRequest setWaitForPresent(HardwareRenderer.FrameRenderRequest request) {
        // Always passes true, so callers cannot turn off waiting for present through this method.
        // Returns whatever the platform call returns.
        return request.setWaitForPresent(true);
    }

    /**
     * Wraps {@link androidx.coordinatorlayout.widget.CoordinatorLayout#saveAttributeDataForStyleable}
     * with the {@code coordinatorLayoutStyle} default style attribute.
     */
    public static void saveCoordinatorStyleable(CoordinatorLayout coordinatorLayout, Context context, int[] attrs, AttributeSet set, TypedArray a) {
        // Fixes the default style attribute to coordinatorLayoutStyle and passes 0 as the default
        // style resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, set, a, R.attr.coordinatorLayoutStyle, 0);
    }
}
