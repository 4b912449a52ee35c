package app.clipboard.click;

import ads.AdManager;

import interstitial.InterstitialHelper;

import analytics.AnalyticsEventListener;

import android.app.Activity;

import events.ListenerRegistry;

public final class InterstitialShowCallback implements InterstitialHelper.ShowCallback, ListenerRegistry.Event {

        @Override
        public void showInterstitial(Activity activity, String placName) {
                // No listener is passed for this show.
                AdManager.getInstance().showInterstitialAd(activity, placName, null);
        }

        /**
         * getClass() only casts and null-checks the listener; it is not called.
         */
        @Override
        public void invoke(Object listener) {
                ((AnalyticsEventListener) listener).getClass();
        }
}
