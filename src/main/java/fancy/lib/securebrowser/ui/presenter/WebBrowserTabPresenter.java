/*
 * Presenter for a single browser tab. bindView gets the tab data manager, a new TabStore, the
 * bookmark manager and the settings manager singleton. Most actions are queued on the background
 * executor as tasks carrying this presenter and their arguments. startObservingTabs queues a task
 * for the URL and registers a tab listener once, and stopObservingTabs removes it. toggleTracked
 * moves a normalized host between the settings manager's hidden and shown sets under its lock and
 * queues a persistence task after each change. setTextZoom writes the preference and updates the
 * view on the caller's thread.
 */
package fancy.lib.securebrowser.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.hb;

import app.runnables.AdAssetCacheTask;
import app.runnables.CheckBookmarkTask;
import app.runnables.FavIconSaver;
import app.runnables.PresenterDispatchTask;
import app.runnables.SaveHistoryTask;
import app.runnables.TabPresenterHistoryUpdater;
import app.runnables.TabSwitchListener;
import app.runnables.TabThumbnailSaver;
import app.runnables.UpdateTabTitleTask;
import app.runnables.UrlHistoryInsertTask;

import utils.UrlNormalizer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.Lock;

import common.BackgroundExecutors;
import logging.Logger;

import browsermanager.BookmarkManager;
import browsermanager.BrowserDataManager;
import browsermanager.BrowserSettingsManager;
import browsermanager.UrlStateTask;

import browserdb.TabStore;

import jobs.AddHostTask;

import mvpview.BaseView;

import app.browser.view.SettingsView;
import app.browser.view.ThumbnailView;

import presenter.BasePresenter;

import work.RemoveHostTask;

public class WebBrowserTabPresenter extends BasePresenter implements ThumbnailView {

    public static final Logger LOG = Logger.create(WebBrowserTabPresenter.class);
    public BrowserDataManager tabManager;
    /**
     * A new TabStore is built on every bind, while the three managers are shared singletons.
     */
    public TabStore tabStore;
    public BookmarkManager bookmarkManager;
    public BrowserSettingsManager urlFilter;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One listener per presenter, so the contains check and remove always refer to the same
     * object.
     */
    public final TabSwitchListener tabListener = new TabSwitchListener(this);

    @Override
    public final void bindView(BaseView baseView) {
        Context context = ((SettingsView) baseView).getContext();
        tabManager = BrowserDataManager.getInstance(context);
        tabStore = new TabStore(context);
        bookmarkManager = BookmarkManager.getInstance(context);
        urlFilter = BrowserSettingsManager.getInstance();
    }

    @Override
    public final void startObservingTabs(String url) {
        BackgroundExecutors.executor.execute(new hb(2, this, url));
        ArrayList listeners = tabManager.tabListeners;
        // Prevents a second registration when startObservingTabs is called again, for example with
        // another URL.
        if (!listeners.contains(tabListener)) {
            listeners.add(tabListener);
        }
    }

    @Override
    public final void stopObservingTabs() {
        ArrayList listeners = tabManager.tabListeners;
        // ArrayList.remove returns false and changes nothing if the listener was never added.
        listeners.remove(tabListener);
    }

    @Override
    public final void updateTabTitle(long tabId, String title) {
        BackgroundExecutors.executor.execute(new UpdateTabTitleTask(this, tabId, title));
    }

    @Override
    public final void saveHistory(String url, String title) {
        BackgroundExecutors.executor.execute(new SaveHistoryTask(this, url, title));
    }

    @Override
    public final void updateTabUrl(long tabId, String url) {
        BackgroundExecutors.executor.execute(new AdAssetCacheTask(this, tabId, url));
    }

    @Override
    public final void removeBookmark(long bookmarkId) {
        BackgroundExecutors.executor.execute(new TabPresenterHistoryUpdater(this, bookmarkId));
    }

    @Override
    public final void toggleTracked(String url) {
        // A URL that normalizes to null leaves both sets and storage untouched.
        final String host = UrlNormalizer.normalize(url);
        if (host == null) {
            return;
        }

        BrowserSettingsManager filter = urlFilter;
        HashSet shown = filter.shownUrls;
        HashSet hidden = filter.hiddenUrls;
        Lock lock = filter.lock;

        // Move the host between the two sets and persist each change in the background
        if (!filter.isTracked(host)) {
            // Each set change takes the lock on its own, and the persistence task for that change
            // is queued right after the lock is released.
            lock.lock();
            try {
                hidden.add(host);
            } finally {
                lock.unlock();
            }

            ThreadPoolExecutor executor = BackgroundExecutors.executor;
            executor.execute(new AddHostTask(1, filter, host));
            lock.lock();
            try {
                shown.remove(host);
            } finally {
                lock.unlock();
            }

            executor.execute(new RemoveHostTask(1, filter, host));
        } else {
            lock.lock();
            try {
                hidden.remove(host);
            } finally {
                lock.unlock();
            }

            ThreadPoolExecutor executor = BackgroundExecutors.executor;
            executor.execute(new UrlStateTask(filter, host));
            lock.lock();
            try {
                shown.add(host);
            } finally {
                lock.unlock();
            }

            executor.execute(new PresenterDispatchTask(2, filter, host));
        }
    }

    @Override
    public final boolean isTracked(String url) {
        // Normalizes the URL the same way toggleTracked does, so a lookup matches the host string
        // stored in the sets.
        url = UrlNormalizer.normalize(url);
        return urlFilter.isTracked(url);
    }

    @Override
    public final void addBookmark(String url, String title) {
        BackgroundExecutors.executor.execute(new UrlHistoryInsertTask(this, url, title, 0));
    }

    @Override
    public final void setTextZoom(int level) {
        SettingsView view = (SettingsView) this.view;
        if (view != null) {
            Context context = view.getContext();
            if (context != null) {
                // Mode 0 is MODE_PRIVATE. apply writes to memory at once and saves to disk in the
                // background without blocking.
                SharedPreferences prefs = context.getSharedPreferences("secure_browser", 0);
                SharedPreferences.Editor editor;
                if (prefs == null) {
                    editor = null;
                } else {
                    editor = prefs.edit();
                }
                if (editor != null) {
                    editor.putInt("web_text_zoom", level);
                    editor.apply();
                }
                // The view gets the new level whenever a context exists, even if no editor could
                // be made and nothing was stored.
                view.setProgress(level);
            }
        }
    }

    @Override
    public final void saveFavicon(String key, Bitmap image) {
        SettingsView view = (SettingsView) this.view;
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        if (context != null) {
            // Nothing is saved when there is no view or no context.
            BackgroundExecutors.executor.execute(new FavIconSaver(context, key, image));
        }
    }

    @Override
    public final void checkBookmark(String title, String url) {
        BackgroundExecutors.executor.execute(new CheckBookmarkTask(this, title, url));
    }

    @Override
    public final void setThumbnail(long id, Bitmap image) {
        // A null image is ignored, and no task is queued.
        if (image == null) {
            return;
        }
        BackgroundExecutors.executor.execute(new TabThumbnailSaver(this, id, image));
    }
}
