/*
 * Forwards remote config ready and changed events to the controller it holds.
 */
package app.appupdate;

import app.remoteconfig.RemoteConfigManager2;

public final class UpdateControllerRef implements RemoteConfigManager2.Listener {

    public final UpdateController controller;

    public UpdateControllerRef(UpdateController controller) {
        this.controller = controller;
    }

    // Each remote config refresh re-reads com_AppUpdateNotify.
    @Override
    public void onChanged() {
        controller.fetchLatestVersionInfo();
    }

    @Override
    public void onReady() {
        // Ready and changed take the same path into fetchLatestVersionInfo.
        controller.fetchLatestVersionInfo();
    }
}
