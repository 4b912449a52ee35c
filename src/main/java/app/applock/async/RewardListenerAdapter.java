/*
 * Consumer that pushes a reloaded locked-app list into the disguise lock view through updateItems.
 */
package app.applock.async;

import app.ui.view.ResultListView;

import fancy.lib.applock.ui.presenter.DisguiseLockPresenter;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import utils.CollectionUtils;

/**
 * Hands a reloaded list of locked apps to the disguise lock screen; target is its presenter.
 */
public final class RewardListenerAdapter implements Consumer {

        public final Object target;

        public RewardListenerAdapter(Object obj) {
                this.target = obj;
        }

        @Override
        public void accept(Object list)
        {
                final DisguiseLockPresenter presenter;
                presenter = (DisguiseLockPresenter) this.target;
                // The cast throws ClassCastException if the upstream emits anything but a List.
                final List items = (List) list;

                ResultListView view = (ResultListView) presenter.view;
                if (view == null) {
                        return;
                }

                // An empty list leaves the current items on screen untouched, and a missing view
                // drops the result; both cases return without error.
                if (!CollectionUtils.isEmpty(items)) {
                        view.updateItems(items);
                }
        }
}
