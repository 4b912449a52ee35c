// Members of io.bidmachine.internal.utils.visibility.VisibilityActionAdapter that serve only ad-SDK internals (BidMachine's visibility tracker, a subtitle extractor and a player event of its media3 copy), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Removed by an earlier pass and put back here from the first commit: get, accept and invoke; apply (the recycle bin loader) and onItemToggled stay in the holder.

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.a1_2;
import io.bidmachine.media3.exoplayer.i0_2;
import io.bidmachine.media3.extractor.text.CuesWithTiming;
import io.bidmachine.media3.extractor.text.SubtitleExtractor;
import io.bidmachine.utils.lazy.LazyValue;

public final class VisibilityActionAdapter implements LazyValue, ListenerSet.Event,
        Consumer, ActionCallback, ThinkListItem.ItemClickListener {

    @Override
    public Object get() {
        return VisibilityTrackerImpl.g((String) target);
    }

    @Override
    public void accept(Object param) {
        SubtitleExtractor.a((SubtitleExtractor) target, (CuesWithTiming) param);
    }

    @Override
    public void invoke(Object listener) {
        i0_2.r((a1_2) target, (Player.Listener) listener);
    }

}
