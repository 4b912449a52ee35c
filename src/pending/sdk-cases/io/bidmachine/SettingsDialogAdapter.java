// Cases of io.bidmachine.SettingsDialogAdapter that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (get: BidMachine visibility tracker; accept kind 3: a media3 cue consumer; execute: BidMachine protobuf Placement.Builder;
// invoke: a media3 listener event of the bidmachine player copy; implements Executable, LazyValue, ListenerSet.Event, Consumer, g20.a_2.)
// Removed by an earlier pass and put back here from the first commit; the accept switch and its default stay in the holder.

import io.bidmachine.internal.utils.visibility.VisibilityTrackerImpl;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.extractor.text.CuesWithTiming;
import io.bidmachine.protobuf.sdk.Placement;
import io.bidmachine.utils.lazy.LazyValue;

public final class SettingsDialogAdapter implements Executable, LazyValue, ListenerSet.Event, Consumer, g20.a_2,
        CommonDialog.Builder.ViewBinder, ListItemView.OnItemClickListener {

    @Override
    public final Object get() {
        // Nothing is cached here, so each get calls VisibilityTrackerImpl.j again.
        return VisibilityTrackerImpl.j((String) this.target);
    }

    // accept(Object), in its switch on kind:
            case 3:
                ((qi.a0_2.a_2) this.target).c((CuesWithTiming) obj);
                break;

    @Override
    public final void execute(Object obj) {
        // target must be a Placement.Builder and obj a String.
        v0_2.b((Placement.Builder) this.target, (String) obj);
    }

    @Override
    public final void invoke(Object obj) {
        io.bidmachine.media3.exoplayer.i0_2.n((io.bidmachine.media3.exoplayer.a1_2) this.target, (Player.Listener) obj);
    }
}
