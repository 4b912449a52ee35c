// Members of app.remoteconfig.FetchCompleteListener that serve only ad-SDK and Firebase internals (a Firebase component factory, BidMachine and AppLovin values, player event callbacks), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Removed by an earlier pass and put back here from the first commit: create, get, invoke, apply and the EventInfo constructor; onComplete stays in the holder.

import android.content.Context;

import com.applovin.impl.f5_2;

import io.bidmachine.NetworkAdUnit;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.concurrent.Executor;

import al.InfoPublisher;
import ck.ServiceConsumer;
import ck.ServiceController;
import dj.DependencyContainer;
import dj.InstanceFactory;
import dj.QualifiedKey;
import hg.EventDispatcher;

import player.events.PlayerEventCallbacks;
import s.Mapper;
import wg.ListenerNotifier;
import wi.AppInstance;

public final class FetchCompleteListener implements OnCompleteListener, InstanceFactory, Mapper, PrimaryButton.Listener,
        EventDispatcher.ListenerAction, LazyValue, ListenerNotifier.Callback {

    @Override
    public Object create(DependencyContainer container) {
        QualifiedKey key = (QualifiedKey) this.target;
        return new ServiceController(container.get(Context.class), container.get(AppInstance.class).getIdentifier(),
                container.getAll(QualifiedKey.of(ServiceConsumer.class)), container.getProvider(InfoPublisher.class),
                (Executor) container.getQualified(key));
    }

    @Override
    public Object get() {
        return io.bidmachine.ads.networks.gam.j_2.c((NetworkAdUnit) this.target);
    }

    @Override
    public void invoke(Object object) {
        ((PlayerEventCallbacks) object).getClass();
    }

    @Override
    public Object apply(Object object) {
        return com.applovin.impl.sdk.ad.b_2.J((com.applovin.impl.sdk.ad.b_2) this.target, (f5_2) object);
    }

    public FetchCompleteListener(PlayerEventCallbacks.EventInfo eventInfo, Object target, long value) {
        this.target = target;
    }
}
