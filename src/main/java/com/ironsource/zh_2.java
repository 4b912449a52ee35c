package com.ironsource;

import app.browser.view.ShareView;
import browsermodel.DownloadItem;
import fancy.lib.securebrowser.ui.presenter.WebBrowserDownloadsPresenter;

/**
 * Lambda holder (kind, presenter, item). Case 1: a download was removed from the list; the screen
 * offers to restore it and the list is reloaded without it.
 */
public final class zh_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public zh_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                WebBrowserDownloadsPresenter presenter = (WebBrowserDownloadsPresenter) target;
                ShareView view = (ShareView) presenter.view;
                if (view != null) {
                    view.showFileRemoved((DownloadItem) arg);
                }
                presenter.refreshView();
                return;
            }
        }
    }
}
