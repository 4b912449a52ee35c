package io;

import android.os.SystemClock;

import billing.LicenseChangeType;
import billing.RefreshLicenseParam;
import billing.VerifyPurchaseParam;

import licenseserver.LicenseServerClient;

import logging.Logger;

/**
 * Asks the licence server for this install's licence and hands its answer to LicenseController.
 * The server's refusal means no licence: the install is free.
 */
public final class LicenseClient {
    public static final Logger LOG = Logger.create(LicenseClient.class);

    /** Unforced refreshes closer together than this reuse the last answer. */
    public static final long MIN_REFRESH_INTERVAL = 10 * 60 * 1000L;

    /** The outcome of a licence request. */
    public interface Callback {
        /** changeType is null when the licence did not change. */
        void onLicenseRefreshed(boolean isPro, LicenseChangeType changeType);

        void onLicenseRequestFailed(String reason);
    }

    private final LicenseServerClient server = new LicenseServerClient();
    long lastRefreshTime = -1;

    /**
     * Refreshes the licence; callback may be null.
     */
    public void refreshLicense(RefreshLicenseParam param, Callback callback) {
        LOG.debug("==> refreshLicense, " + param);
        LicenseController controller = LicenseController.getInstance();
        long now = SystemClock.elapsedRealtime();
        if (!param.forceRefresh && lastRefreshTime >= 0 && now - lastRefreshTime < MIN_REFRESH_INTERVAL) {
            if (callback != null) {
                callback.onLicenseRefreshed(controller.isPro(), null);
            }
            return;
        }
        server.refreshLicense(param, reason -> {
            LOG.info("License refused: " + reason);
            lastRefreshTime = SystemClock.elapsedRealtime();
            LicenseChangeType change = controller.apply(false, false);
            if (change == LicenseChangeType.FREE_TO_PRO && !param.checkUpgrade) {
                change = null;
            }
            if (callback != null) {
                callback.onLicenseRefreshed(controller.isPro(), change);
            }
        });
    }

    /**
     * Asks the server to grant the licence a Play purchase pays for.
     */
    public void verifyPurchase(VerifyPurchaseParam param, Callback callback) {
        LOG.debug("==> verifyPurchase, " + param);
        server.refreshLicense(param, reason -> {
            LOG.info("Purchase not granted: " + reason);
            callback.onLicenseRequestFailed(reason);
        });
    }
}
