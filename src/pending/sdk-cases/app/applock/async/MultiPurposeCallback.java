// Cases of app.applock.async.MultiPurposeCallback that serve only ad-SDK and library internals (BidMachine, InMobi, ironSource, AppLovin, Moloco, media3, Firebase and the like), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// An earlier pass removed these cases and methods (no app file calls them); put back here verbatim from the first commit.

import adsupport.AdHandler;

import ads.AdSession;

import analytics.AnalyticsEventListener;

import events.ListenerRegistry;

import io.bidmachine.AdsType;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.p2_2;
import io.bidmachine.protobuf.sdk.ContextualData;
public final class MultiPurposeCallback
    implements Consumer, Executable, ListenerSet.Event, ListenerRegistry.Event, AdSession.Callback {
    /**
     * kind is fixed to 3 and eventInfo is not kept; only the list is stored.
     */
    public MultiPurposeCallback(AnalyticsEventListener.EventInfo eventInfo, List owner) {
        this.kind = 3;
        this.owner = owner;
    }


    @Override
    public void onFinished() {
        ((AdHandler.Listener) this.owner).this$0.handle();
    }

    @Override
    public void execute(Object p1) {
        p2_2.a((ContextualData.Builder) this.owner, (AdsType) p1);
    }

    @Override
    public void invoke(Object obj) {
        switch (kind) {
            case 2: {
                SimpleBasePlayer.m((SimpleBasePlayer.State) this.owner, (Player.Listener) obj);
                break;
            }
            // Any kind but 2, including 3 from the list constructor, takes this branch.
            default: {
                ((AnalyticsEventListener) obj).getClass();
                break;
            }
        }
    }
