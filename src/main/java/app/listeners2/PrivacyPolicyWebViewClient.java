package app.listeners2;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import fancy.lib.main.ui.activity.PrivacyPolicyActivity;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * Ties the privacy policy web page's loading state to the activity's swipe-refresh spinner: the
 * spinner turns on when a page starts and off when it finishes. The error callback can also close
 * the screen.
 */
public final class PrivacyPolicyWebViewClient extends WebViewClient {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyWebViewClient(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        activity.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Each new page load turns the spinner back on, including loads after the first page.
        activity.swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * A main-frame load error stops the spinner, shows a short network-error toast and closes the
     * activity.
     */
    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors from subresources such as images or scripts are ignored here, so only a failed
        // page load ends the screen.
        if (!request.isForMainFrame()) {
            return;
        }
        PrivacyPolicyActivity this_ = activity;
        this_.swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(this_, this_.getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
        // Finishing after show is fine, because a toast is displayed by the system and stays
        // visible after its activity closes.
        this_.finish();
    }
}
