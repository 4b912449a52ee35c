/*
 * Bundles three unrelated roles in one stateless object: a frame predicate, a lazy value and a
 * listener event, each answering with one call and sharing no state.
 */
package player.events;

import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParams;
import io.bidmachine.media3.extractor.metadata.id3.Id3Decoder;
import io.bidmachine.utils.lazy.LazyValue;

import util.ListenerSet;

public final class AdaptiveRenderingHolder
    implements ListenerSet.Event, LazyValue, Id3Decoder.FramePredicate {
  /**
   * Passes all five ints through unchanged, so the answer is exactly what Id3Decoder.a returns.
   */
  public boolean evaluate(int flags, int frameStartMarker, int frameEndMarker, int maxFrameSize, int minZeroesInFrameHeader) {
    return Id3Decoder.a(flags, frameStartMarker, frameEndMarker, maxFrameSize, minZeroesInFrameHeader);
  }

  public Object get() {
    return AdaptiveRenderingParams.a();
  }
      public void invoke(Object object) { ((PlayerEventCallbacks)object).getClass(); }

}
