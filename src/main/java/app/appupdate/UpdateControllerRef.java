package app.appupdate;

import app.remoteconfig.RemoteConfigManager2;

/**
 * Listener subclass that carries the UpdateController it was created for.
 */
public final class UpdateControllerRef extends RemoteConfigManager2.Listener {

    public final UpdateController controller;

    public UpdateControllerRef(UpdateController controller) {
        this.controller = controller;
    }
}
