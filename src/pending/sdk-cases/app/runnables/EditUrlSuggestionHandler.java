// Cases of app.runnables.EditUrlSuggestionHandler that serve only ad-SDK internals (the media3 player copy of BidMachine), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins. (bindView, the dialog header binder, is back in the holder.)
// Removed by an earlier pass, put back from the first commit (the holder also implements ListenerSet.Event for it):
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.a1_2;
import io.bidmachine.media3.exoplayer.i0_2;

    @Override
    public final void invoke(Object listener) {
        i0_2.v((a1_2) this.owner, (Player.Listener) listener);
    }
