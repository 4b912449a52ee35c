/*
 * Links remote config readiness to UiManager: onReady starts it and onChanged does nothing.
 */
package ui;

import app.remoteconfig.RemoteConfigManager2;

/**
 * Starts the UiManager once remote config is ready.
 */
public final class UiManagerStartCallback implements RemoteConfigManager2.Listener {
    public final UiManager uiManager;

    public UiManagerStartCallback(UiManager uiManager) {
        this.uiManager = uiManager;
    }

    @Override
    public void onChanged() {
    }

    @Override
    public void onReady() {
        // start ignores repeated calls, so a second onReady does no harm.
        uiManager.start();
    }
}
