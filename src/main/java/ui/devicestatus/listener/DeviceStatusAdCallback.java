package ui.devicestatus.listener;

import ads.AdManager;

import fancy.lib.devicestatus.ui.activity.DeviceStatusActivity;

/**
 * Show callback of the device status screen's native ad.
 */
public final class DeviceStatusAdCallback implements AdManager.AdShowListener {
    @Override
    public void onAdFailedToShow() {
        // A failed ad show is only logged; nothing else reacts.
        DeviceStatusActivity.LOG.debug("==> onAdFailedToShow");
    }
}
