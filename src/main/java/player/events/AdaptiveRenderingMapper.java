/*
 * Combines a Mapper, a lazy value and a listener event, with no shared state between them.
 */
package player.events;

import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParams;
import io.bidmachine.utils.lazy.LazyValue;

import items.SourceItem;

import mapping.Mapper;

import util.ListenerSet;

import wrapping.SourceItemWrapper;

public final class AdaptiveRenderingMapper implements ListenerSet.Event, LazyValue, Mapper {
  public Object apply(Object input) {
    // Each call makes a new SourceItemWrapper; input that is not a SourceItem makes the cast throw
    // ClassCastException.
    return new SourceItemWrapper((SourceItem) input);
  }

  public Object get() {
    return AdaptiveRenderingParams.e();
  }
      public void invoke(Object object) { ((PlayerEventCallbacks)object).getClass(); }

}
