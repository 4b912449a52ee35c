package callbacks;

import common.ServiceStarter;

import toolbar.ToolbarManager;

/**
 * Logs whether a priority start of the toolbar service went through.
 */
public final class StartServiceCallback implements ServiceStarter.Callback {
    @Override
    public void onResult(boolean success) {
        ToolbarManager.log.debug("startToolbarServiceWithPriorityIfNeeded, success: " + success);
    }
}
