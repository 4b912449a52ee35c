package app.applock.listener;

import fancy.lib.applock.ui.activity.AppLockMainActivity;

import common.ServiceStarter;

/**
 * Logs a failed start of AppLockMonitorService from the app lock list.
 */
public final class ThirdPartySdkCallback implements ServiceStarter.Callback {
    @Override
    public void onResult(boolean success) {
        if (!success) {
            AppLockMainActivity.LOG.error("Failed to start AppLockMonitorService", null);
        }
    }
}
