// Cases of app.applock.async.RewardListenerAdapter that serve only ad-SDK and library internals (BidMachine, InMobi, ironSource, AppLovin, Moloco, media3, Firebase and the like), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// An earlier pass removed these cases and methods (no app file calls them); put back here verbatim from the first commit.

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;

import io.bidmachine.NetworkAdapter;
import io.bidmachine.NetworkRegistry;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.utils.lazy.LazyValue;
import mediation.RewardedAdAdapter;
 * Each method casts the target to its own type (presenter, network adapter, player state or
 * rewarded-ad adapter), so callers must pass the matching one.
public final class RewardListenerAdapter implements Consumer, OnUserEarnedRewardListener, LazyValue, ListenerSet.Event {

        @Override
        public Object get() {
                return NetworkRegistry.b_2.a((NetworkAdapter) target);
        }

        @Override
        public void invoke(Object p1)
        {
                SimpleBasePlayer.Z((SimpleBasePlayer.State) target, (Player.Listener) p1);
        }

        @Override
        public void onUserEarnedReward(RewardItem rewardItem)
        {
                // With no callback set, the reward is not forwarded anywhere.
                MediationRewardedAdCallback rewardedCallback = ((RewardedAdAdapter) target).rewardedAdCallback;

                if (rewardedCallback != null) {
                        rewardedCallback.onUserEarnedReward(rewardItem);
                }
        }
