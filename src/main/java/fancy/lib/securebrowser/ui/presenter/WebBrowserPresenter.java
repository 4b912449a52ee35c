/*
 * Presenter for the main browser screen, handling tabs through the browser data manager and
 * downloads through the download manager. bindView also queues a startup task with the application
 * context. onStart and onStop add and remove a listener that forwards download events to the view.
 * loadTabs either shows the saved tabs at once or queues a dispatch task for the given URL.
 * Opening, updating and closing tabs happen in background tasks, while startDownload calls the
 * manager directly on the caller's thread.
 */
package fancy.lib.securebrowser.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.applovin.impl.be_2;
import com.applovin.impl.yd_2;

import app.runnables.BrowserDispatchTask;
import app.runnables.CloseTabTask;
import app.runnables.NewTabTask;
import app.runnables.OpenTabTask;

import browsercontract.BrowserPresenter;
import app.browser.view.FileTransferView;

import fancy.lib.securebrowser.ui.activity.WebBrowserActivity;

import java.io.File;
import java.util.ArrayList;

import common.BackgroundExecutors;

import browsermanager.BrowserDataManager;
import browsermanager.DownloadManager2;
import app.browser.data.BrowserPreferences;

import browsermodel.TabEntry;

import presenter.BasePresenter;

import mvpview.BaseView;

public class WebBrowserPresenter extends BasePresenter implements BrowserPresenter {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public BrowserDataManager historyManager;
    public DownloadManager2 downloadManager;
    public final TabsListener listener = new TabsListener();

    @Override
    public final void bindView(BaseView baseView) {
        FileTransferView view = (FileTransferView) baseView;
        historyManager = BrowserDataManager.getInstance(view.getContext());
        // The view must be a WebBrowserActivity. The cast fails for any other FileTransferView.
        Context context = (WebBrowserActivity) view;
        downloadManager = DownloadManager2.getInstance(context);
        // Only the application context is passed to the background task, so the task holds no
        // reference to the activity itself.
        Context appContext = context.getApplicationContext();
        BackgroundExecutors.executor.execute(new be_2(2, this, appContext));
    }

    @Override
    public final void onStart() {
        // Same lazy creation and duplicate guard as in the downloads presenter. Both presenters
        // can share the manager's one list.
        if (downloadManager.listeners == null) {
            downloadManager.listeners = new ArrayList<>();
        }

        ArrayList listeners = downloadManager.listeners;
        if (!listeners.contains(listener)) {
            downloadManager.listeners.add(listener);
        }
    }

    @Override
    public final void onStop() {
        // A repeated onStop, or one with no list yet, changes nothing.
        ArrayList listeners = downloadManager.listeners;
        if (listeners != null && listeners.contains(listener)) {
            downloadManager.listeners.remove(listener);
        }
    }

    @Override
    public final void loadTabs(String url) {
        FileTransferView view = (FileTransferView) this.view;
        if (view == null) {
            return;
        }

        // Three cases follow. If tabs exist and url is null, the tabs are sent and nothing is
        // queued. If no tabs exist, an empty batch is sent and the dispatch task is still queued,
        // with url possibly null. If tabs exist and url is set, nothing is sent and only the task
        // is queued.
        ArrayList tabEntries = historyManager.getTabs();
        if (!tabEntries.isEmpty() && url == null) {
            view.sendBatch(tabEntries, BrowserPreferences.getCurrentTabId(historyManager.context), null);
            return;
        }
        if (tabEntries.isEmpty()) {
            view.sendBatch(tabEntries, BrowserPreferences.getCurrentTabId(historyManager.context), null);
        }
        BackgroundExecutors.executor.execute(new BrowserDispatchTask(0, this, url));
    }

    @Override
    public final void openBackgroundTab(long tabId, String url) {
        BackgroundExecutors.executor.execute(new NewTabTask(this, url, tabId));
    }

    @Override
    public final void startDownload(String url, String userAgent, String contentDisposition, String mimeType) {
        // Unlike the other actions, this runs synchronously on the caller's thread.
        downloadManager.startDownload(url, userAgent, contentDisposition, mimeType);
    }

    @Override
    public final void openNewTab(long tabId, String url, Message message) {
        BackgroundExecutors.executor.execute(new OpenTabTask(this, url, tabId, message));
    }

    @Override
    public final void updateTab(TabEntry item) {
        BackgroundExecutors.executor.execute(new yd_2(2, this, item));
    }

    @Override
    public final boolean closeCurrentTab() {
        TabEntry tabEntry = historyManager.currentTab;
        // A close is queued only when a current tab exists and its openCount is above 0. An
        // openCount of 0 returns false and leaves the tab open, so the caller can handle the case
        // itself.
        if (tabEntry != null && tabEntry.openCount > 0L) {
            closeTab(tabEntry.id);
            return true;
        }
        return false;
    }

    @Override
    public final void closeTab(long tabId) {
        BackgroundExecutors.executor.execute(new CloseTabTask(this, tabId));
    }

    /**
     * Forwards download manager events to the attached view. Each event is dropped if no view is
     * attached.
     */
    public class TabsListener implements DownloadManager2.Listener {

        @Override
        public final void onFileReady(File file) {
            FileTransferView v = (FileTransferView) WebBrowserPresenter.this.view;
            if (v == null) {
                return;
            }
            v.showFile(file);
        }

        @Override
        public final void onMessage(String text) {
            FileTransferView v = (FileTransferView) WebBrowserPresenter.this.view;
            if (v == null) {
                return;
            }
            v.showMessage(text);
        }

        @Override
        public final void onHideProgress() {
            FileTransferView v = (FileTransferView) WebBrowserPresenter.this.view;
            if (v == null) {
                return;
            }
            v.hideProgress();
        }
    }
}
