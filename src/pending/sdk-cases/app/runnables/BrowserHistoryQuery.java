// Cases of app.runnables.BrowserHistoryQuery that serve only ad-SDK and library internals (BidMachine, InMobi, ironSource, AppLovin, Moloco, media3, Firebase and the like), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// An earlier pass removed these cases and methods (no app file calls them); put back here verbatim from the first commit.

import android.view.Display;
import io.bidmachine.BidToken;
import io.bidmachine.internal.utils.visibility.VisibilityTrackerImpl;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.a1_2;
import io.bidmachine.media3.exoplayer.i0_2;
import io.bidmachine.utils.lazy.LazyValue;
import io.bidmachine.v0_2;

import media.util.MediaLog;
import media.video.FrameReleaseHelper;
 * action is read only by get. The other methods cast target to their own type regardless of
 * action.
public final class BrowserHistoryQuery implements ActionCallback, LazyValue, ListenerSet.Event {
    /**
     * Example at 60 Hz: period 1e9 / 60 truncates to 16,666,666 ns, and the offset is 16,666,666 ×
     * 80 / 100 = 13,333,332 ns.
     */
    public final void updateRefreshRate(Display display) {
        FrameReleaseHelper helper = (FrameReleaseHelper) this.target;
        helper.getClass();
        if (display != null) {
            long refreshPeriodNs = (long) (1.0E9 / display.getRefreshRate());
            helper.refreshPeriodNs = refreshPeriodNs;
            // Offset is 80% of the refresh period
            helper.refreshOffsetNs = (refreshPeriodNs * 80) / 100;
            return;
        }
        MediaLog.log("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        // Without a display, both fields get the same sentinel value instead of a period.
        helper.refreshPeriodNs = -9223372036854775807L;
        helper.refreshOffsetNs = -9223372036854775807L;
    }


    @Override
    public final Object get() {
        switch (this.action) {
            case 1:
                return v0_2.b_2.a((BidToken) this.target);
            default:
                return VisibilityTrackerImpl.f((String) this.target);
        }
    }

    @Override
    public final void invoke(Object listener) {
        i0_2.i((a1_2) this.target, (Player.Listener) listener);
    }
