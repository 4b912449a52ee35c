package app.listeners2;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import fancy.lib.main.ui.activity.AppLicenseUpgradeActivity;

import logging.Logger;

/**
 * Keeps AppLicenseUpgradeActivity's content above the navigation bar.
 */
public final class LicenseInsetsListener implements OnApplyWindowInsetsListener {
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Logger logger = AppLicenseUpgradeActivity.sLogger;
        // Only the bottom inset becomes padding; the other three sides are set to zero.
        view.setPadding(0, 0, 0, windowInsets.getInsets(519).bottom);
        return windowInsets;
    }
}
