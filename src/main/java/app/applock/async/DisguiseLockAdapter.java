package app.applock.async;

import fancy.lib.applock.ui.presenter.DisguiseLockPresenter;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;

/**
 * Maps the number of changed locked apps to the locked apps to show; target is the disguise lock
 * presenter.
 */
public final class DisguiseLockAdapter implements Function {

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
}
