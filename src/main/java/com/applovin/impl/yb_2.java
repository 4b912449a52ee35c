package com.applovin.impl;

import contract.WhitelistListener;

import fancy.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import java.util.ArrayList;

/**
 * Tasks; kind picks the job and the target's type.
 */
public final class yb_2 implements Runnable {
    public final Object target;
    public final int kind;

    public yb_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // Empties the Wi-Fi whitelist (on a worker), then shows the empty list.
                WifiSecurityWhiteListPresenter presenter = (WifiSecurityWhiteListPresenter) target;
                presenter.securityManager.clearWhiteList();
                presenter.mainHandler.post(() -> {
                    WhitelistListener view = (WhitelistListener) presenter.view;
                    if (view != null) {
                        view.onWhiteListLoaded(new ArrayList<>());
                    }
                });
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
