/*
 * Reports the monitor service's start outcome through AppLockManager's log.
 */
package player.events;

import applock.AppLockManager;

import common.ServiceStarter;

/**
 * Start-result logger of AppLockMonitorService.
 */
public final class AppLockServiceCallback implements ServiceStarter.Callback {
  public void onResult(boolean resultIsOk) {
    // Success stays silent; only false writes an error, with no exception attached.
    if (!resultIsOk) {
      AppLockManager.log.error("Failed to start AppLockMonitorService", null);
    }
  }
}
