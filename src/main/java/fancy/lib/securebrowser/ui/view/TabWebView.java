package fancy.lib.securebrowser.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import nestedscroll.CollapsibleScrollView;

import browser.listener.TabDownloadListener;
import logging.Logger;

/**
 * The WebView of one browser tab. Links that start a download are handed to downloadCallback.
 * Desktop mode asks sites for their desktop pages with a desktop user agent.
 */
public class TabWebView extends CollapsibleScrollView {
    public static final Logger LOG = new Logger("TabWebView");
    public static final String DESKTOP_USER_AGENT =
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    public DownloadCallback downloadCallback;

    public interface DownloadCallback {
    }

    @SuppressLint("SetJavaScriptEnabled")
    public TabWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        setDownloadListener(new TabDownloadListener(this));
    }

    /** Switches the user agent; the page must be reloaded to get the other version. */
    public void setDesktopMode(boolean desktop) {
        getSettings().setUserAgentString(desktop ? DESKTOP_USER_AGENT : null);
    }

    public boolean isDesktopMode() {
        return DESKTOP_USER_AGENT.equals(getSettings().getUserAgentString());
    }
}
