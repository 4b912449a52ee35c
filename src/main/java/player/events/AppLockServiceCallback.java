package player.events;

import android.util.JsonReader;

import applock.AppLockManager;

import json.JsonParser;

import common.ServiceStarter;

import util.ListenerSet;

/**
 * Three unrelated roles: JSON parsing, a start-result logger and a cast-only listener event.
 */
public final class AppLockServiceCallback
    implements ListenerSet.Event, JsonParser.ParserCallback, ServiceStarter.Callback {
  public Object parse(JsonReader jsonReader) {
    return JsonParser.parse(jsonReader);
  }

  /**
   * Only a failed result is logged; success is silent.
   */
  public void onResult(boolean resultIsOk) {
    if (!resultIsOk) {
      AppLockManager.log.error("Failed to start AppLockMonitorService", null);
    }
  }
      public void invoke(Object object) { ((PlayerEventCallbacks)object).getClass(); }

}
