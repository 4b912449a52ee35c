/*
 * Reports the stop step's outcome through AppLockManager's log.
 */
package player.events;

import applock.AppLockManager;

import common.ServiceStarter;

/**
 * Stop-result logger of AppLockMonitorService.
 */
public final class PerfRegistrarCallback implements ServiceStarter.Callback {
  public void onResult(boolean resultIsOk) {
    // True logs nothing; false logs one error with no attached exception.
    if (!resultIsOk) {
      AppLockManager.log.error(
          "Stop AppLockMonitorService, failed to start AppLockMonitorService", null);
    }
  }
}
