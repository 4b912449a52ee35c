package com.ironsource;

import app.browser.view.SettingsView;
import fancy.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;

/**
 * Lambda holder (presenter, kind). Case 2: the page's bookmark was removed, so the tab shows it
 * as not bookmarked.
 */
public final class yi_2 implements Runnable {
    public final Object target;
    public final int kind;

    public yi_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                SettingsView view = (SettingsView) ((WebBrowserTabPresenter) target).view;
                if (view != null) {
                    view.setLoading(false);
                }
                return;
            }
        }
    }
}
