/*
 * Delivers a loaded whitelist to a presenter's view when run; the constructor takes the kind
 * first, then the presenter, then the list.
 */
package app.callbacks;

import fancy.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import java.util.ArrayList;

import presenter.BasePresenter;
import contract.WhitelistListener;

public final class DispatchRunnable implements Runnable {

    public final int kind;

    @Override
    public void run() {
        switch (kind) {
            // Every kind reaches this branch, so target must be a whitelist presenter and arg an
            // ArrayList.
            default:
                {
                    BasePresenter presenter = (WifiSecurityWhiteListPresenter)target;
                    ArrayList list = (ArrayList)arg;
                    WhitelistListener view = (WhitelistListener)presenter.view;
                    // With no view attached, the list is dropped.
                    if (view != null) {
                        view.onWhiteListLoaded(list);
                    }
                    return;
                }
        }
    }

    public final Object target, arg;

    public DispatchRunnable(int kind, Object target, Object arg)
    {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

}
