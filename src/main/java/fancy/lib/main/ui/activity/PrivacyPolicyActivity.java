/*
 * Shows the hosted privacy policy page in a WebView. onCreate builds the page address from the
 * device locale, the app version code and today's date, adds an optional "anchor" intent extra as
 * a fragment, logs the address and loads it. The pull-to-refresh container is set up with a
 * listener and colours but starts disabled, and onDestroy destroys the WebView before the activity
 * itself is torn down.
 */
package fancy.lib.main.ui.activity;

import app.dispatch.StringUtils;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.explorestack.protobuf.d_2;
import com.welvelix.common.ui.view.TitleBar;

import app.listeners2.PrivacyPolicyCallbackAdapter;
import app.listeners2.PrivacyPolicyCloseClickListener;
import app.listeners2.PrivacyPolicyWebViewClient;

import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import appinfo.CountRange;

import logging.Logger;

import util.DeviceLocale;

import player.events.ToolbarServiceRetryHandler;

import presenter.BasePresenter2;

public class PrivacyPolicyActivity
        extends AppBaseActivity<BasePresenter2>
{

    /**
     * Used only to log the final URL before it is loaded.
     */
    public static final Logger logger = new Logger("PrivacyPolicyActivity");

    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public final void applyOverrideConfiguration(Configuration configuration)
    {
        // The override configuration is only applied on API 26 and above.
        if (Build.VERSION.SDK_INT <= 25)
        {
            return;
        }
        super.applyOverrideConfiguration(configuration);
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_view);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.privacy_policy);
        configure.setBackClickListener(new PrivacyPolicyCloseClickListener(this));
        configure.apply();
        this.webView = (WebView) findViewById(R.id.wv_main);
        Locale locale = DeviceLocale.getLocale();
        // Language and country are lower-cased with the device locale; for a French-France locale
        // this gives "fr" for lan and "fr" for rg.
        String lowerCase = locale.getLanguage().toLowerCase(locale);
        String lowerCase2 = locale.getCountry().toLowerCase(locale);
        String str = "https://app.example/app/privacy_policy?lan=";
        // The version code and a day stamp are appended after the appv= key, followed by a fixed
        // display_mode=embeddedview parameter.
        int versionCode = CountRange.getVersionCode(getApplicationContext());
        String str2 = "yyyyMMdd";
        // The date is formatted as eight digits, year then month then day, so the dt value changes
        // once per day.
        String format = new SimpleDateFormat(str2, locale).format(new Date());
        StringBuilder stringbuilder = d_2.b(str, lowerCase, "&rg=", lowerCase2, "&appv=");
        stringbuilder.append(versionCode);
        stringbuilder.append("&dt=");
        stringbuilder.append(format);
        stringbuilder.append("&display_mode=embeddedview");
        String stringbuilder2 = stringbuilder.toString();
        String stringExtra = getIntent().getStringExtra("anchor");
        // A non-empty anchor extra is added after "#" to jump to a section of the page; a null or
        // empty extra leaves the address unchanged.
        if (!TextUtils.isEmpty(stringExtra))
        {
            stringbuilder2 = StringUtils.concat(stringbuilder2, "#", stringExtra);
        }
        ToolbarServiceRetryHandler.appendAndReport("URL: ", stringbuilder2, logger);
        this.webView.loadUrl(stringbuilder2);
        WebView webview = this.webView;
        // JavaScript and the view-port settings are changed after loadUrl, on the same WebView
        // instance.
        webview.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);
        this.webView.setScrollBarStyle(33554432);
        this.webView.setWebViewClient(new PrivacyPolicyWebViewClient(this));
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        this.swipeRefreshLayout.setOnRefreshListener(new PrivacyPolicyCallbackAdapter());
        this.swipeRefreshLayout.setColorSchemeResources(R.color.th_holo_blue_bright, R.color.th_holo_green_light, R.color.th_holo_orange_light, R.color.th_holo_red_light);
        // Pull-to-refresh starts disabled, so the gesture does nothing unless something enables it
        // later.
        this.swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public final void onDestroy()
    {
        // The WebView is destroyed and the field cleared before super.onDestroy(), so the view is
        // not used after that point.
        this.webView.destroy();
        this.webView = null;
        super.onDestroy();
    }
}
