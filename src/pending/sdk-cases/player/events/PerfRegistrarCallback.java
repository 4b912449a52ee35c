// Cases of player.events.PerfRegistrarCallback that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim (from the first commit; trimmed from the holder earlier); they go back when that SDK code joins.
// Not compiled.
import com.google.firebase.perf.FirebasePerfRegistrar;

import components.ConfigLocalStore;
import components.WebViewDisposable;

import services.ResultHandler;

import util.ListenerSet;

public final class PerfRegistrarCallback
    implements ListenerSet.Event, WebViewDisposable, ResultHandler.Callback {
  public Object create(ConfigLocalStore configLocalStore) {
    return FirebasePerfRegistrar.a(configLocalStore);
  }

      public void invoke(Object object) { ((PlayerEventCallbacks)object).getClass(); }
