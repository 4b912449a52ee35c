package adcore;

import android.content.Context;

/**
 * Loads the ads of one format from a mediation's network.
 */
public interface AdProvider {
    /** The result of one request; exactly one method is called, on the main thread. */
    interface Callback {
        void onAdLoaded(LoadedAd ad);

        void onAdFailedToLoad(int errorCode, String message);
    }

    void loadAd(Context context, String unitId, Callback callback);
}
