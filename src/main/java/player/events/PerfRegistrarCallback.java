package player.events;

import applock.AppLockManager;

import com.google.firebase.perf.FirebasePerfRegistrar;

import components.ConfigLocalStore;
import components.WebViewDisposable;

import common.ServiceStarter;

import util.ListenerSet;

/**
 * A component factory, a stop-result logger and a listener event that does nothing beyond the
 * cast.
 */
public final class PerfRegistrarCallback
    implements ListenerSet.Event, WebViewDisposable, ServiceStarter.Callback {
  public Object create(ConfigLocalStore configLocalStore) {
    return FirebasePerfRegistrar.a(configLocalStore);
  }

  /**
   * Logs only when the result is not OK.
   */
  public void onResult(boolean resultIsOk) {
    if (!resultIsOk) {
      AppLockManager.log.error(
          "Stop AppLockMonitorService, failed to start AppLockMonitorService", null);
    }
  }
      public void invoke(Object object) { ((PlayerEventCallbacks)object).getClass(); }

}
