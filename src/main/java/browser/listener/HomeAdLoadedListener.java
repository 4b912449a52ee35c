/*
 * Shows the native ad on the browser home view once it has loaded, using the view_ads_native_4
 * layout and the N_SecureBrowserHome placement, then hands the outcome to HomeAdCallback, which
 * toggles the ad area.
 */
package browser.listener;

import androidx.fragment.app.FragmentActivity;

import ads.AdLayoutHolder;
import ads.AdManager;

import fancy.lib.securebrowser.ui.view.WebBrowserHomeView;

import fancysecurity.clean.battery.phonemaster.R;

import logging.Logger;

public final class HomeAdLoadedListener implements AdManager.AdLoadListener {
    public final FragmentActivity activity;
    public final WebBrowserHomeView homeView;

    public HomeAdLoadedListener(WebBrowserHomeView webBrowserHomeView, FragmentActivity fragmentActivity) {
        this.homeView = webBrowserHomeView;
        this.activity = fragmentActivity;
    }

    @Override // ads.AdManager.AdLoadListener
    public final void onNativeAdLoaded() {
        Logger logger = WebBrowserHomeView.LOG;
        WebBrowserHomeView webBrowserHomeView = this.homeView;
        webBrowserHomeView.getClass();
        FragmentActivity fragmentActivity = this.activity;
        // Skips showing when the activity is finishing or the home view lacks room; the loaded ad
        // is then simply not displayed.
        if (fragmentActivity.isFinishing() || !webBrowserHomeView.hasEnoughSpace()) {
            return;
        }
        AdManager.NativeAdLoader nativeAdLoader = webBrowserHomeView.nativeAdLoader;
        // The loader is held by the home view and may be null, in which case nothing is shown.
        if (nativeAdLoader != null) {
            nativeAdLoader.showAd(webBrowserHomeView.adContainer, new AdLayoutHolder(R.layout.view_ads_native_4), "N_SecureBrowserHome", new HomeAdCallback(webBrowserHomeView));
        }
    }
}
