/*
 * Reacts to the outcome of showing the native ad on the secure browser home view by toggling the
 * view's ad area.
 */
package browser.listener;

import ads.AdManager;

import fancy.lib.securebrowser.ui.view.WebBrowserHomeView;

import logging.Logger;

public final class HomeAdCallback implements AdManager.AdShowListener {
    public final WebBrowserHomeView homeView;

    public HomeAdCallback(WebBrowserHomeView webBrowserHomeView) {
        this.homeView = webBrowserHomeView;
    }

    @Override // ads.AdManager.AdShowListener
    public final void onAdFailedToShow() {
        WebBrowserHomeView.LOG.error("==> onAdFailedToShow", null);
        // A failed show hides the ad area entirely (GONE), so no empty slot stays in the layout.
        this.homeView.adArea.setVisibility(8);
    }

    @Override // ads.AdManager.AdShowListener
    public final void onAdShowed() {
        Logger logger = WebBrowserHomeView.LOG;
        WebBrowserHomeView webBrowserHomeView = this.homeView;
        // Even after a successful show the area is made visible only when hasEnoughSpace() allows;
        // otherwise its visibility is left unchanged.
        if (webBrowserHomeView.hasEnoughSpace()) {
            webBrowserHomeView.adArea.setVisibility(0);
        }
    }
}
