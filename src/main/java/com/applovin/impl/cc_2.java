package com.applovin.impl;

import contract.WhitelistListener;

import fancy.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import model.WhiteListItem;

/**
 * Tasks run on a worker; kind picks the job and the types of target and arg.
 */
public final class cc_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public cc_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // Trusts a network picked in the whitelist's add dialog.
                WifiSecurityWhiteListPresenter presenter = (WifiSecurityWhiteListPresenter) target;
                WhiteListItem item = (WhiteListItem) arg;
                presenter.securityManager.addToWhiteList(item);
                presenter.mainHandler.post(() -> {
                    WhitelistListener view = (WhitelistListener) presenter.view;
                    if (view != null) {
                        view.onRemoveFromDialog(item);
                    }
                });
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
