package com.applovin.impl;

import fancy.lib.securebrowser.ui.presenter.WebBrowserPresenter;

/**
 * Lambda holder (presenter, kind). Case 2: shows the browser's tabs again after they changed.
 */
public final class xa_2 implements Runnable {
    public final Object target;
    public final int kind;

    public xa_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((WebBrowserPresenter) target).loadTabs(null);
                return;
        }
    }
}
