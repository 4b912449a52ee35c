package com.applovin.impl;

import fancy.lib.securebrowser.ui.presenter.WebBrowserPresenter;

/**
 * Lambda holder (presenter, kind). Case 1: shows the browser's tabs again after they changed.
 */
public final class ya_2 implements Runnable {
    public final Object target;
    public final int kind;

    public ya_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((WebBrowserPresenter) target).loadTabs(null);
                return;
        }
    }
}
