package appdelegate;

import android.content.Intent;

import common.ServiceStarter;

import fancy.lib.application.ApplicationDelegateManager;
import fancy.lib.applock.service.AppLockMonitorService;

/**
 * Posted tasks of the application delegate; kind picks the job.
 */
public final class Config implements Runnable {
    public final Object target;
    public final int kind;

    public Config(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        // App lock is on: start its monitor service, in the foreground if Android asks for it.
        ApplicationDelegateManager manager = (ApplicationDelegateManager) target;
        ServiceStarter.getInstance(manager.application).startService(
                new Intent(manager.application, AppLockMonitorService.class), true, false, null);
    }
}
