/*
 * Copies the WebView's load progress, from 0 to 100, into the news activity's progress bar while
 * the host activity is still open.
 */
package newsui;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import fancy.lib.news.ui.activity.NewsActivity;

/**
 * Moves the news page's progress bar with the page load.
 */
public final class NewsWebChromeClient extends WebChromeClient {
    public final Activity host;
    public final NewsActivity activity;

    public NewsWebChromeClient(Activity host, NewsActivity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress that arrives after finish is dropped because the screen is going away.
        if (host.isFinishing()) {
            return;
        }
        activity.progressBar.setProgress(newProgress);
    }
}
