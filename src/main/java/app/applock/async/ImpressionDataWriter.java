package app.applock.async;

import callbacks.SuspendAction;

import collections.ConditionEvaluator;

import fancy.lib.applock.ui.presenter.DisguiseLockPresenter;

import functions.Mapper;

import io.bidmachine.Executable;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.protobuf.sdk.ContextualData;

import java.util.ArrayList;
import java.util.List;

import snapshot.SnapshotRegistry;

public final class ImpressionDataWriter implements Mapper, Executable, ListenerSet.Event {
    public final Object target;

    public ImpressionDataWriter(Object obj) {
        this.target = obj;
    }

    /**
     * The field is reassigned to the result of plus while holding the registry lock, so concurrent
     * adds cannot overwrite each other.
     */
    public void addEntry() {
        SuspendAction suspendAction = (SuspendAction)this.target;
        synchronized (SnapshotRegistry.lock) {
            SnapshotRegistry.applyObservers = ConditionEvaluator.plus((List)SnapshotRegistry.applyObservers, suspendAction);
        }
    }

    @Override
    public Object apply(Object arg1) {
        final DisguiseLockPresenter presenter = (DisguiseLockPresenter) target;
        final Integer numberOfSelectedItems = (Integer) arg1;

        int n = numberOfSelectedItems.intValue();

        // A count of zero or less skips the manager and returns an empty list.
        List items = n > 0 ? presenter.appLockManager.getAppList() : new ArrayList<>();

        return items;
    }

    /**
     * obj must be an Integer, or the cast throws.
     */
    @Override
    public void execute(Object obj) {
        ((ContextualData.ImpressionData.Builder) target).setImd((Integer) obj);
    }

    @Override
    public void invoke(Object listener) {
        SimpleBasePlayer.S((SimpleBasePlayer.State) target, (Player.Listener) listener);
    }
}
