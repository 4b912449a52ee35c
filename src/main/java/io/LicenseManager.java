package io;

import android.content.Context;

/**
 * Entry to the licence: the application context and the client that asks the licence server.
 * init runs at start-up, before getInstance.
 */
public final class LicenseManager {
    private static volatile LicenseManager instance;

    public final Context context;
    public final LicenseClient client = new LicenseClient();

    private LicenseManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (LicenseManager.class) {
                if (instance == null) {
                    instance = new LicenseManager(context.getApplicationContext());
                }
            }
        }
    }

    public static LicenseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("LicenseManager.init has not run");
        }
        return instance;
    }

    /**
     * Sets the purchase data held for a sku group; the licence developer screen clears it (null).
     * Only the licence server grants a licence, so whatever is passed, the licence held now and the
     * cached answer are dropped and the next refresh asks the server again.
     */
    public static void setPurchaseData(String skuGroup, String purchaseData) {
        getInstance().client.lastRefreshTime = -1;
        LicenseController.getInstance().apply(false, false);
    }
}
