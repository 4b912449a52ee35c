/*
 * Presenter for a downloads screen. onStart registers a listener with the shared download manager
 * and starts a timer that queues a refresh task once a second. onStop unregisters the listener and
 * stops the timer, so the two calls are meant to be paired. The listener forwards file-ready,
 * message and hide-progress events to the view while one is attached, and a file-ready event also
 * queues an immediate refresh. User actions on a download item log its URL and queue a task on the
 * background executor. bindView must run first, since onStart and onStop read downloadManager.
 */
package fancy.lib.securebrowser.ui.presenter;

import app.dispatch.DownloadsTask;

import android.os.Handler;
import android.os.Looper;

import app.runnables.DownloadRemoveTask;
import app.runnables.OppoPermissionRunnable;

import browsertask.DownloadAgainTask;
import browsertask.DownloadRefreshTask;

import app.browser.view.ItemSelectionView;
import app.browser.view.ShareView;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import common.BackgroundExecutors;
import logging.Logger;

import browsermanager.DownloadManager2;

import browsermodel.DownloadItem;

import presenter.BasePresenter;

import mvpview.BaseView;

public class WebBrowserDownloadsPresenter extends BasePresenter implements ItemSelectionView {

    public static final Logger LOG = Logger.create(WebBrowserDownloadsPresenter.class);

    public final Handler handler = new Handler(Looper.getMainLooper());
    public DownloadManager2 downloadManager;
    /**
     * A single listener instance per presenter, so the contains and remove checks in onStart and
     * onStop always match the object that was added.
     */
    public final DownloadListener2 listener = new DownloadListener2();
    /**
     * Non-null only between onStart and onStop.
     */
    public Timer refreshTimer;

    @Override
    public final void bindView(BaseView baseView) {
        downloadManager = DownloadManager2.getInstance(((ShareView) baseView).getContext());
    }

    @Override
    public final void onStart() {
        // The manager's listener list is created lazily here if no one has created it yet.
        if (downloadManager.listeners == null) {
            downloadManager.listeners = new ArrayList<>();
        }
        ArrayList listeners = downloadManager.listeners;
        // Skips registration if the listener is already there, for example when onStart runs twice
        // without an onStop in between.
        if (!listeners.contains(listener)) {
            downloadManager.listeners.add(listener);
        }
        // Cancels a previous timer first, so a repeated onStart never leaves two timers each
        // queuing refreshes.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = new Timer();
        // First run has no delay, then one run every 1000 ms on the Timer's own thread. After 3.5
        // s, four refreshes have been queued (at 0, 1, 2 and 3 s).
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                refreshView();
            }
        }, 0L, 1000L);
    }

    @Override
    public final void onStop() {
        ArrayList listeners = downloadManager.listeners;
        if (listeners != null && listeners.contains(listener)) {
            downloadManager.listeners.remove(listener);
        }
        // Cancelling and clearing the field makes a second onStop a no-op for the timer and lets
        // the next onStart start a fresh one.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * Called from the timer thread and from the listener. It only queues a task, so neither caller
     * blocks on the refresh itself.
     */
    public final void refreshView() {
        BackgroundExecutors.executor.execute(new DownloadsTask(this, 2));
    }

    @Override
    public final void downloadAgain(DownloadItem info) {
        com.applovin.impl.sdk.ad.g_2.b(new StringBuilder("==> downloadAgain, url: "), info.url, LOG);
        BackgroundExecutors.executor.execute(new DownloadAgainTask(this, info));
    }

    @Override
    public final void removeDownload(DownloadItem info) {
        com.applovin.impl.sdk.ad.g_2.b(new StringBuilder("==> removeDownload, url: "), info.url, LOG);
        BackgroundExecutors.executor.execute(new DownloadRemoveTask(this, info));
    }

    @Override
    public final void cancelDownload(DownloadItem info) {
        com.applovin.impl.sdk.ad.g_2.b(new StringBuilder("==> cancelDownload, url: "), info.url, LOG);
        BackgroundExecutors.executor.execute(new OppoPermissionRunnable(0, this, info));
    }

    @Override
    public final void refresh() {
        BackgroundExecutors.executor.execute(new DownloadRefreshTask(this, 0));
    }

    /**
     * Each callback reads the presenter's current view. When no view is attached, the event is
     * dropped.
     */
    public class DownloadListener2 implements DownloadManager2.Listener {
        @Override
        public final void onFileReady(File file) {
            ShareView view = (ShareView) WebBrowserDownloadsPresenter.this.view;
            if (view == null) {
                return;
            }

            view.showFile(file);
            // Refreshes at once instead of waiting up to a second for the next timer tick.
            refreshView();
        }

        @Override
        public final void onMessage(String text) {
            ShareView view = (ShareView) WebBrowserDownloadsPresenter.this.view;
            if (view == null) {
                return;
            }

            view.showMessage(text);
        }

        @Override
        public final void onHideProgress() {
            ShareView view = (ShareView) WebBrowserDownloadsPresenter.this.view;
            if (view == null) {
                return;
            }

            view.hideProgress();
        }
    }
}
