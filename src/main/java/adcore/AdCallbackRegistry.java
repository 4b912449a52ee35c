/*
 * Single registry that fans ad events out to listeners. A show reaches each AdCallback first and
 * then each AdImpressionListener, the latter with an ImpressionData carrying the revenue. Clicks
 * and closes reach only the AdCallbacks. Both lists are public and changed directly by whoever
 * registers.
 */
package adcore;

import java.util.ArrayList;

import app.adtype.AdType;

import jn.ImpressionData;

import v8.AdImpressionListener;

/**
 * The AdCallbacks the ad core tells of every shown, clicked and closed ad, and the listeners of
 * impression revenue.
 */
public final class AdCallbackRegistry {
    public static final AdCallbackRegistry INSTANCE = new AdCallbackRegistry();

    public final ArrayList<AdCallback> callbacks = new ArrayList<>();
    public final ArrayList<AdImpressionListener> impressionListeners = new ArrayList<>();

    private AdCallbackRegistry() {
    }

    public void dispatchShowed(AdType adType, String scene, String impressionId, double revenue) {
        // Iterates over a copy, so a callback that adds or removes entries during dispatch causes
        // no ConcurrentModificationException.
        for (AdCallback callback : new ArrayList<>(callbacks)) {
            callback.onAdShowed(adType, scene, impressionId);
        }
        // Uses adType.name(), the enum constant name such as "Interstitial", not getFormat(). A
        // single ImpressionData object is shared by all listeners.
        ImpressionData impression = new ImpressionData(adType.name(), scene, impressionId, revenue);
        for (AdImpressionListener listener : new ArrayList<>(impressionListeners)) {
            listener.onImpression(impression);
        }
    }

    public void dispatchClicked(AdType adType, String scene, String impressionId) {
        for (AdCallback callback : new ArrayList<>(callbacks)) {
            callback.onAdClicked(adType, scene, impressionId);
        }
    }

    public void dispatchClosed(AdType adType, String scene, String impressionId) {
        for (AdCallback callback : new ArrayList<>(callbacks)) {
            callback.onAdClosed(adType, scene, impressionId);
        }
    }
}
