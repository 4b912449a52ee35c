package com.ironsource;

import fancy.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import java.util.ArrayList;

import model.WhiteListItem;

/**
 * Tasks run on a worker; kind picks the job and the target's type.
 */
public final class jj_2 implements Runnable {
    public final Object target;
    public final int kind;

    public jj_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                // Loads the Wi-Fi whitelist and hands it to the screen on the main thread.
                WifiSecurityWhiteListPresenter presenter = (WifiSecurityWhiteListPresenter) target;
                ArrayList<WhiteListItem> items = presenter.securityManager.getWhiteList();
                presenter.mainHandler.post(new app.callbacks.DispatchRunnable(1, presenter, items));
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
