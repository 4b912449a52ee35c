/*
 * Deferred work that passes a tab id and a string to the presenter's tab manager through updateTab
 * when run. The only constructor fixes the action at 0, so run always takes that branch.
 */
package app.runnables;

import fancy.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;

/**
 * Action 0 records the page a tab navigated to.
 */
public final class AdAssetCacheTask implements Runnable {
    public final int action;
    public final Object source;
    public final Object payload;
    public final long tabId;

    public AdAssetCacheTask(WebBrowserTabPresenter presenter, long tabId, String value) {
        this.action = 0;
        this.source = presenter;
        this.tabId = tabId;
        this.payload = value;
    }

    @Override
    public final void run() {
        // An action other than 0 would match no case, and run would then do nothing.
        switch (this.action) {
            case 0:
                WebBrowserTabPresenter presenter = (WebBrowserTabPresenter) this.source;
                String value = (String) this.payload;
                presenter.tabManager.updateTab(this.tabId, value);
                return;
        }
    }
}
