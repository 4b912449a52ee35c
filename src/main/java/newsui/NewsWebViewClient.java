package newsui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fancy.lib.news.ui.activity.NewsActivity;

/**
 * Keeps web links of the article in the news page and hands other links (mail, market...) to the
 * apps that open them. Shows the load progress bar while a page loads and offers back and forward
 * only where the page history allows.
 */
public final class NewsWebViewClient extends WebViewClient {
    public final NewsActivity activity;

    public NewsWebViewClient(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            NewsActivity.logger.warn("No app opens " + uri);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressBar.setVisibility(View.GONE);
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.backItem.disabled = !view.canGoBack();
        activity.forwardItem.disabled = !view.canGoForward();
        activity.titleBar.refresh();
    }
}
