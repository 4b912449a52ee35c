package app.listeners2;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import fancy.lib.main.ui.activity.AppLicenseUpgradeActivity;

import func.Transform;

import insets.InsetsListener;
import insets.WindowInsetsWrapper;

import io.bidmachine.media3.common.TrackSelectionOverride;

import logging.Logger;

/**
 * Several unrelated single-method callbacks in one stateless class.
 */
public final class LicenseInsetsListener implements InsetsListener, Transform, Continuation {
    @Override
    public WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper windowInsets) {
        Logger logger = AppLicenseUpgradeActivity.sLogger;
        // Only the bottom inset becomes padding; the other three sides are set to zero.
        view.setPadding(0, 0, 0, windowInsets.impl.getInsets(519).bottom);
        return windowInsets;
    }

    @Override
    public Object then(Task task) {
        // Ignores the task and always yields -1.
        return -1;
    }

    /**
     * Sum of both ints and the string length, e.g. 2, 3 and "abc" give 8.
     */
    public static int combineLength(int i, int i2, String str) {
        return str.length() + i + i2;
    }

    @Override
    public Object apply(Object obj) {
        return TrackSelectionOverride.fromBundle((Bundle) obj);
    }
}
