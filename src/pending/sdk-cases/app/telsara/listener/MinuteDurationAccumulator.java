// Cases of app.telsara.listener.MinuteDurationAccumulator that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (accept: a media3 source consumer of the bidmachine player copy.)

import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.exoplayer.source.z_2;

public final class MinuteDurationAccumulator implements ContentSlot, Consumer, StatsAggregator.Accumulator {

    @Override
    public void accept(Object value) {
        z_2.a(value);
    }

}
