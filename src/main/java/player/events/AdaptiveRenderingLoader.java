/*
 * Acts as a lazy value whose get defers to AdaptiveRenderingParams.f, and as a listener event
 * whose invoke only casts the listener.
 */
package player.events;

import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParams;
import io.bidmachine.utils.lazy.LazyValue;

import util.ListenerSet;

public final class AdaptiveRenderingLoader implements ListenerSet.Event, LazyValue {
  public Object get() {
    return AdaptiveRenderingParams.f();
  }
      public void invoke(Object object) { ((PlayerEventCallbacks)object).getClass(); }

}
