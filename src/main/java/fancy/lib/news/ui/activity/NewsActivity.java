/*
 * An in-app browser for one news article. launch packs the URL, tracking id, title and delay flag
 * into an intent, and onCreate reads them back. onCreate then builds a title bar with close, back
 * and forward items, configures a WebView and loads the URL. The first creation of a non-debug
 * session sends a push_news_opened analytics event. Back steps through WebView history before
 * leaving, and finish waits for an interstitial ad before the activity closes.
 */
package fancy.lib.news.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.AnalyticsTracker;
import fancy.lib.common.ui.activity.AppBaseActivity;
import interstitial.InterstitialAdHelper;
import callbacks.ButtonClickCallback;
import callbacks.ItemClickCallback;
import callbacks.RefreshCallback;

import com.welvelix.common.ui.view.HorizontalProgressBar;
import com.welvelix.common.ui.view.TitleBar;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.HashMap;

import listeners.CloseClickListener;
import logging.Logger;
import newsui.NewsWebChromeClient;
import newsui.NewsWebViewClient;
import presenter.BasePresenter;

public class NewsActivity extends AppBaseActivity<BasePresenter> {

    public static final Logger logger = new Logger("NewsActivity");

    /**
     * These views are bound in onCreate. webView is destroyed and set to null in onDestroy, so
     * nothing may use it after that point.
     */
    public TitleBar titleBar;
    public HorizontalProgressBar progressBar;
    public SwipeRefreshLayout swipeRefreshLayout;
    public WebView webView;
    public TitleBar.MenuItem backItem;
    public TitleBar.MenuItem forwardItem;

    public static void launch(String contentUrl, Activity callerActivity, String tackingId, String title, boolean isDelayed) {
        Intent intent = new Intent(callerActivity, NewsActivity.class);
        intent.putExtra("news://contnet_url", contentUrl);

        intent.putExtra("news://tracking_id", tackingId);
        intent.putExtra("news://news_title", title);
        intent.putExtra("news://is_delayed", isDelayed);
        callerActivity.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news);

        Intent intent = getIntent();
        // Debug mode comes only from callers that add the is_debug extra themselves. It swaps the
        // title for "Debug", keeps tracking details out of the log and suppresses the analytics
        // event.
        final boolean isDebug = intent.getBooleanExtra("news://is_debug", false);
        String contentUrl = intent.getStringExtra("news://contnet_url");
        String trackingId = intent.getStringExtra("news://tracking_id");
        String title = intent.getStringExtra("news://news_title");
        boolean isDelayed = intent.getBooleanExtra("news://is_delayed", false);

        logger.d("contentUrl: " + contentUrl);
        if (!isDebug) {
            logger.d("trackingId: " + trackingId);
            logger.d("newsTitle: " + title);
            logger.d("isDelayed: " + isDelayed);
        }

        if (isDebug) {
            title = "Debug";
        }

        backItem = new TitleBar.MenuItem();
        backItem.icon = new TitleBar.IconRes(R.drawable.ic_vector_browser_backward);
        backItem.label = new TitleBar.TextRes(R.string.go_back);
        backItem.visible = true;
        backItem.listener = new ItemClickCallback(this, 27);

        forwardItem = new TitleBar.MenuItem();
        forwardItem.icon = new TitleBar.IconRes(R.drawable.ic_vector_browser_forward);
        forwardItem.label = new TitleBar.TextRes(R.string.forward);
        forwardItem.visible = true;
        forwardItem.listener = new ButtonClickCallback(this, 23);

        titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.Configure tc = titleBar.getConfigure();
        // A null or empty title falls back to the generic news string.
        tc.setTitle(TextUtils.isEmpty(title) ? getString(R.string.news) : title);
        titleBar.leftButton = new TitleBar.LeftButton(new TitleBar.IconRes(R.drawable.ic_vector_close), new CloseClickListener(this, 26));
        titleBar.buttonItems.add(backItem);
        titleBar.buttonItems.add(forwardItem);
        tc.apply();

        progressBar = findViewById(com.ironsource.sdk.mediation.R.id.progress_bar);
        // A range of 0 to 100 matches the percentage scale that WebView uses for page-load
        // progress.
        progressBar.setMax(100);

        webView = findViewById(com.ironsource.sdk.mediation.R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // getDir creates each named private directory if it is missing, giving the WebView its own
        // paths for databases and geolocation data.
        String dbPath = getDir("databases", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dbPath);
        String geoPath = getDir("geolocation", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(geoPath);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new NewsWebViewClient(this));
        webView.setWebChromeClient(new NewsWebChromeClient(this, this));

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new RefreshCallback(this, 24));

        // A null URL leaves the WebView blank instead of throwing.
        if (contentUrl != null) {
            webView.loadUrl(contentUrl);
        }

        // savedInstanceState is null only on the first creation, so a rotation or recreation does
        // not send a second open event.
        if (savedInstanceState == null && !isDebug) {
            HashMap<String, Object> eventParams = new HashMap<>();
            eventParams.put("tracking_id", trackingId);
            eventParams.put("is_delayed", isDelayed);
            AnalyticsTracker.getInstance().sendEvent("push_news_opened", eventParams);
        }
    }

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // On API 25 and below, the override configuration is dropped entirely. From API 26 it is
        // passed on to the base class.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.N_MR1) {
            return;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public final void onBackPressed() {
        // Back walks the page history first. When there is no history left, super.onBackPressed
        // finishes the activity, which goes through the ad-gated finish below.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        // destroy releases the WebView's resources, and clearing the field drops the reference
        // before the base class tears down.
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public final void finish() {
        // finish() only requests an interstitial. The activity closes through finishDirectly once the ad
        // is closed or fails, and stays open until one of the callbacks fires.
        InterstitialAdHelper.showAd(this, "I_News", new InterstitialAdHelper.Callback() {
            @Override
            public final void onAdClosed(Activity activity) {
                // This must be finishDirectly and not finish(), which would request another ad
                // instead of closing.
                NewsActivity.this.finishDirectly();
            }

            @Override
            public final void onAdShowFailed(Activity activity, String errorMessage) {
                NewsActivity.this.finishDirectly();
            }
        });
    }
}
