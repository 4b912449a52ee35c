package app.applock.async;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.ui.view.ResultListView;

import fancy.lib.applock.ui.presenter.DisguiseLockPresenter;

import functions.Consumer;

import io.bidmachine.NetworkAdapter;
import io.bidmachine.NetworkRegistry;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.List;

import mediation.RewardedAdAdapter;

import utils.CollectionUtils;

/**
 * Each method casts the target to its own type (presenter, network adapter, player state or
 * rewarded-ad adapter), so callers must pass the matching one.
 */
public final class RewardListenerAdapter implements Consumer, OnUserEarnedRewardListener, LazyValue, ListenerSet.Event {

        public final Object target;

        public RewardListenerAdapter(Object obj) {
                this.target = obj;
        }

        @Override
        public void accept(Object list)
        {
                final DisguiseLockPresenter presenter;
                presenter = (DisguiseLockPresenter) this.target;
                final List items = (List) list;

                ResultListView view = (ResultListView) presenter.view;
                // With no view attached the result is dropped.
                if (view == null) {
                        return;
                }

                // An empty list leaves the view's current items unchanged.
                if (!CollectionUtils.isEmpty(items)) {
                        view.updateItems(items);
                }
        }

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
}
