package app.applock.listener;

import applockcontract.ResultListPresenter;

import fancy.lib.applock.ui.activity.DisguiseLockActivity;

import items.ListItem;

/**
 * Row taps of the disguise lock list: a disguised app's lock goes back to the plain lock, any other
 * app's lock is disguised, through the screen's presenter.
 */
public final class DisguiseLockHolder {
    public final DisguiseLockActivity activity;

    public DisguiseLockHolder(DisguiseLockActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(ListItem item) {
        ResultListPresenter presenter = activity.presenterDelegate.getPresenter();
        if (item.selected) {
            presenter.showSelected(item);
        } else {
            presenter.showDetail(item);
        }
    }
}
