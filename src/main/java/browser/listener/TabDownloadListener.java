/*
 * Receives download requests from a TabWebView, rejects URLs it cannot handle, guesses a file name
 * and asks the host activity to start the download. When the requested URL equals the tab's
 * current URL, the tab is then closed through the host activity, even if starting the download
 * threw. The tab's downloadCallback must be a BrowserFragment.DownloadHolder; with no callback set
 * the request is only logged.
 */
package browser.listener;

import android.webkit.DownloadListener;

import androidx.fragment.app.FragmentActivity;

import browser.BrowserFragment;

import debug.DebugLog;

import fancy.lib.securebrowser.ui.view.TabWebView;

import logging.Logger;

import urls.UrlUtils;

public final class TabDownloadListener implements DownloadListener {
    public final TabWebView tabView;

    public TabDownloadListener(TabWebView tabWebView) {
        this.tabView = tabWebView;
    }

    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Logger logger = TabWebView.LOG;
        TabWebView tabWebView = this.tabView;
        tabWebView.getClass();
        Logger log = TabWebView.LOG;
        DebugLog.log(com.explorestack.protobuf.d_2.b("==> onDownloadStart, url: ", url, ", mimeType: ", mimeType, ", contentLength: "), contentLength, log);
        // No callback means no download is started; the request ends after logging.
        if (tabWebView.downloadCallback == null) {
            return;
        }
        // A URL passes if it validates and starts with "http" in any letter case, which covers
        // https, or if it is a data URL; an ftp address that is not a data URL returns here.
        if (!UrlUtils.isValidUrl(url) || !url.toLowerCase().startsWith("http")) {
            if (!UrlUtils.isDataUrl(url)) {
                return;
            }
        }
        String fileName = UrlUtils.guessFileName(url, mimeType);
        TabWebView.DownloadCallback downloadCallback = tabWebView.downloadCallback;
        // Decides whether the tab is closed after the download request.
        boolean equals = url.equals(tabWebView.getUrl());
        BrowserFragment browserFragment = ((BrowserFragment.DownloadHolder) downloadCallback).fragment;
        try {
            FragmentActivity activity = browserFragment.getActivity();
            if (activity instanceof BrowserFragment.BrowserHostActivity) {
                ((BrowserFragment.BrowserHostActivity) activity).startDownload(url, mimeType, fileName, tabWebView.getUrl());
            }
        } catch (Throwable th) {
            // Closing inside the catch keeps the tab-close behaviour when startDownload throws;
            // the error is then rethrown to the WebView's caller.
            if (equals) {
                FragmentActivity activity = browserFragment.getActivity();
                if (activity instanceof BrowserFragment.BrowserHostActivity) {
                    BrowserFragment.LOG.info("Close initial url tab, tabId: " + browserFragment.tabId + ", url: " + url);
                    ((BrowserFragment.BrowserHostActivity) activity).closeTab(browserFragment.tabId);
                }
            }
            throw th;
        }
        // The same close runs on the normal path, so a matching tab is closed whether or not
        // startDownload threw.
        if (equals) {
            FragmentActivity activity = browserFragment.getActivity();
            if (activity instanceof BrowserFragment.BrowserHostActivity) {
                BrowserFragment.LOG.info("Close initial url tab, tabId: " + browserFragment.tabId + ", url: " + url);
                ((BrowserFragment.BrowserHostActivity) activity).closeTab(browserFragment.tabId);
                return;
            }
        }
    }
}
