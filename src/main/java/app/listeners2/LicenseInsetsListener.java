package app.listeners2;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import fancy.lib.main.ui.activity.AppLicenseUpgradeActivity;

import logging.Logger;

/**
 * Keeps AppLicenseUpgradeActivity's content above the navigation bar. The first commit's other
 * single-method callbacks stand beside it (apply waits in src/pending/sdk-cases).
 */
public final class LicenseInsetsListener implements OnApplyWindowInsetsListener, Continuation {
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Logger logger = AppLicenseUpgradeActivity.sLogger;
        // Only the bottom inset becomes padding; the other three sides are set to zero.
        view.setPadding(0, 0, 0, windowInsets.getInsets(519).bottom);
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
}
