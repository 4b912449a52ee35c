package app.applock.async;

import fancy.lib.applock.ui.presenter.DisguiseLockPresenter;

import functions.Mapper;

import io.bidmachine.NetworkRegistry;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.ArrayList;

/**
 * One target serves three interfaces, and each method casts it differently, so the target must
 * match the method called.
 */
public final class DisguiseLockAdapter implements Mapper, LazyValue, ListenerSet.Event {

        public final Object target;

        public DisguiseLockAdapter(Object obj) {
                this.target = obj;
        }

        @Override
        public Object apply(Object arg1)
        {
                final DisguiseLockPresenter presenter = (DisguiseLockPresenter) target;
                final Integer numberOfSelectedItems = (Integer) arg1;

                int n = numberOfSelectedItems.intValue();

                // A count of zero or less gives an empty list without asking the app lock manager.
                return n > 0 ? presenter.appLockManager.getAppList() : new ArrayList();
        }

        @Override
        public Object get() {
                return NetworkRegistry.b_2.b((String) target);
        }

        @Override
        public void invoke(Object p1)
        {
                SimpleBasePlayer.H((SimpleBasePlayer.State) target, (Player.Listener) p1);
        }
}
