/*
 * Loads the tab list for the tab manager screen. The tabs and the current tab id are read on the
 * background executor, then handed to the view on the presenter's handler.
 */
package callbacks;

import java.util.ArrayList;

import app.browser.data.BrowserPreferences;
import browsermodel.TabEntry;
import common.BackgroundExecutors;
import fancy.lib.securebrowser.ui.presenter.WebBrowserManageTabPresenter;

/**
 * Lambda holder (presenter, kind). Case 2: reads the open tabs in the background and shows them in
 * the tab manager with the current tab.
 */
public final class LoadTabsRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public LoadTabsRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 2 does anything; with no default case, other kinds return silently, unlike the
        // sibling callbacks, which throw.
        switch (kind) {
            case 2: {
                final WebBrowserManageTabPresenter presenter = (WebBrowserManageTabPresenter) target;
                BackgroundExecutors.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Both values are read off the main thread and held in final locals for
                        // the posted Runnable.
                        final ArrayList<TabEntry> tabs = presenter.tabManager.getTabs();
                        final long currentTabId = BrowserPreferences.getCurrentTabId(presenter.tabManager.context);
                        presenter.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                app.browser.view.ListView view = (app.browser.view.ListView) presenter.view;
                                // The screen may have detached while the tabs were loading, so a
                                // null view drops the result.
                                if (view != null) {
                                    view.showList(tabs, currentTabId);
                                }
                            }
                        });
                    }
                });
                return;
            }
        }
    }
}
