/*
 * Runs kind 2 only: removes a whitelist item through the presenter's security manager on the
 * calling thread, then posts the view update to the main handler.
 */
package com.applovin.impl;

import contract.WhitelistListener;

import fancy.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import model.WhiteListItem;

/**
 * Tasks run on a worker; kind picks the job and the types of target and arg.
 */
public final class zb_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public zb_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // Removes a network from the whitelist.
                WifiSecurityWhiteListPresenter presenter = (WifiSecurityWhiteListPresenter) target;
                WhiteListItem item = (WhiteListItem) arg;
                presenter.securityManager.removeFromWhiteList(item);
                // Views are updated on the main thread, so only the notification is posted.
                presenter.mainHandler.post(() -> {
                    // The view is read when the posted task runs and may be null by then, for
                    // example after the screen detached.
                    WhitelistListener view = (WhitelistListener) presenter.view;
                    if (view != null) {
                        view.onWhiteListItemRemoved(item);
                    }
                });
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
