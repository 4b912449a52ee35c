// Cases of player.events.AppLockServiceCallback that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim (from the first commit; trimmed from the holder earlier); they go back when that SDK code joins.
// Not compiled.
import android.util.JsonReader;

import json.JsonParser;

import services.ResultHandler;

import util.ListenerSet;

public final class AppLockServiceCallback
    implements ListenerSet.Event, JsonParser.ParserCallback, ResultHandler.Callback {
  public Object parse(JsonReader jsonReader) {
    return JsonParser.parse(jsonReader);
  }

      public void invoke(Object object) { ((PlayerEventCallbacks)object).getClass(); }
