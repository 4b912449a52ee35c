package app.remoteconfig;

import android.content.Context;

import com.applovin.impl.f5_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import fancy.security.ui.view.PrimaryButton;

import io.bidmachine.NetworkAdUnit;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import al.InfoPublisher;
import ck.ServiceConsumer;
import ck.ServiceController;
import dj.DependencyContainer;
import dj.InstanceFactory;
import dj.QualifiedKey;
import hg.EventDispatcher;
import jm.AppContext;
import player.events.PlayerEventCallbacks;
import s.Mapper;
import wg.ListenerNotifier;
import wi.AppInstance;

public final class FetchCompleteListener implements OnCompleteListener, InstanceFactory, Mapper, PrimaryButton.Listener,
        EventDispatcher.ListenerAction, LazyValue, ListenerNotifier.Callback {
    public final Object target;

    public FetchCompleteListener(Object obj) {
        this.target = obj;
    }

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

    @Override
    public void onComplete(Task task0) {
        CountDownLatch countDownLatch0 = (CountDownLatch)this.target;
        RemoteConfigManager3.logger.info("Fetch and activate complete. Result: " + task0.isSuccessful());
        countDownLatch0.countDown();
        AppContext.post(new DispatchRunnable(task0, 0));
    }

    public FetchCompleteListener(PlayerEventCallbacks.EventInfo eventInfo, Object target, long value) {
        this.target = target;
    }
}
