package app.monitor;

import android.content.Context;

import java.util.HashMap;

import analytics.AnalyticsTracker;

import billing.LicenseChangeType;

import io.LicenseController;
import io.LicenseManager;

import logging.Logger;

/**
 * Answers whether the user holds a pro licence, as the licence server confirmed it. Created at
 * start-up, it sets up the licence and listens to its changes.
 */
public final class ProUserChecker implements LicenseController.LicenseChangeListener {
    public static final Logger LOG = Logger.create(ProUserChecker.class);

    public static volatile ProUserChecker instance;

    public final Context context;

    public ProUserChecker(Context context) {
        this.context = context;
        LicenseManager.init(context);
    }

    public static boolean isProUser(Context context) {
        return LicenseController.getInstance().isPro();
    }

    public static boolean isPro(Context context) {
        return isProUser(context);
    }

    @Override
    public void onLicenseChanged(boolean isPro, LicenseChangeType changeType) {
        LOG.info("==> onLicenseChanged, isPro: " + isPro + ", " + changeType);
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", changeType.name());
        AnalyticsTracker.getInstance().sendEvent("license_changed", params);
    }
}
