package app.applock.async;

import fancy.lib.applock.ui.presenter.DisguiseLockPresenter;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the number of changed (or asked for) locked apps to the locked apps to show; target is the
 * disguise lock presenter.
 */
public final class ImpressionDataWriter implements Function {
    public final Object target;

    public ImpressionDataWriter(Object obj) {
        this.target = obj;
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
}
