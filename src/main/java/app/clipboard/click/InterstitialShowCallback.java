/*
 * ShowCallback that shows the named interstitial ad on the given activity through the shared
 * AdManager, passing null for its last argument.
 */
package app.clipboard.click;

import ads.AdManager;

import interstitial.InterstitialHelper;

import android.app.Activity;

public final class InterstitialShowCallback implements InterstitialHelper.ShowCallback {

        @Override
        public void showInterstitial(Activity activity, String placName) {
                AdManager.getInstance().showInterstitialAd(activity, placName, null);
        }
}
