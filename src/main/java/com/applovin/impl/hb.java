package com.applovin.impl;

import android.app.Activity;
import android.widget.ImageView;

import app.runnables.TabPresenterRefresher;
import fancy.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;

import fancysecurity.clean.battery.phonemaster.R;

import model.RiskItem;

/**
 * Lambda holder (kind, presenter, url). Case 2: reads whether url is bookmarked and how many tabs
 * are open, and shows both with the text zoom. Case 3: the Wi-Fi security screen's SSL strip check
 * is done, and its icon shows the result.
 */
public final class hb implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public hb(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                WebBrowserTabPresenter presenter = (WebBrowserTabPresenter) target;
                String url = (String) arg;
                boolean bookmarked = url != null && presenter.bookmarkManager.store.findByUrl(url) != null;
                int tabCount = presenter.tabManager.getTabs().size();
                presenter.handler.post(new TabPresenterRefresher(presenter, bookmarked, tabCount));
                return;
            }
            case 3: {
                // The target is the Wi-Fi security screen, reached through its views only.
                ImageView icon = ((Activity) target).findViewById(R.id.iv_wifi_sslstrip_state);
                icon.clearAnimation();
                icon.setImageResource(((RiskItem) arg).risky ? R.drawable.ic_vector_security_warn : R.drawable.ic_vector_security_safe);
                return;
            }
        }
    }
}
