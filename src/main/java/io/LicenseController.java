package io;

import billing.LicenseChangeType;

import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger;

/**
 * Holds this install's licence as the licence server last confirmed it in this process, and tells
 * the registered listeners when it changes. Until the server confirms a licence the install is
 * free; only LicenseClient, with the server's answer, can change it.
 */
public final class LicenseController {
    public static final Logger LOG = Logger.create(LicenseController.class);

    /** Told of every licence change. */
    public interface LicenseChangeListener {
        void onLicenseChanged(boolean isPro, LicenseChangeType changeType);
    }

    private static volatile LicenseController instance;

    private final CopyOnWriteArrayList<LicenseChangeListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean pro;

    private LicenseController() {
    }

    public static LicenseController getInstance() {
        if (instance == null) {
            synchronized (LicenseController.class) {
                if (instance == null) {
                    instance = new LicenseController();
                }
            }
        }
        return instance;
    }

    public boolean isPro() {
        return pro;
    }

    public void register(LicenseChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(LicenseChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Applies the licence server's answer and returns how the licence changed, or null when it
     * did not. A paused subscription falls back to free with its own change type.
     */
    LicenseChangeType apply(boolean isPro, boolean subscriptionPaused) {
        boolean old = pro;
        pro = isPro;
        if (old == isPro) {
            return null;
        }
        LicenseChangeType type = isPro ? LicenseChangeType.FREE_TO_PRO
                : subscriptionPaused ? LicenseChangeType.SUBS_TO_FREE_PAUSED : LicenseChangeType.PRO_TO_FREE;
        LOG.info("License changed: " + type);
        for (LicenseChangeListener listener : listeners) {
            listener.onLicenseChanged(isPro, type);
        }
        return type;
    }
}
