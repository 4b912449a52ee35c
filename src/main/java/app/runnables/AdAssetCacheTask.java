package app.runnables;

import android.content.Context;

import com.inmobi.media.z5_2;

import fancy.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;

/**
 * The first constructor sets action 0, which updates a tab with a string. The second sets action
 * 1, which passes item, context and tab id on. Field types depend on the action.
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

    public AdAssetCacheTask(z5_2 item, Context context, long tabId) {
        this.action = 1;
        this.source = item;
        this.payload = context;
        this.tabId = tabId;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                WebBrowserTabPresenter presenter = (WebBrowserTabPresenter) this.source;
                String value = (String) this.payload;
                // The tab is identified by tabId and the captured value is passed unchanged.
                presenter.tabManager.updateTab(this.tabId, value);
                return;
            default:
                com.inmobi.media.r_2.a((z5_2) this.source, (Context) this.payload, this.tabId);
                return;
        }
    }
}
