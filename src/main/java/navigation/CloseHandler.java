package navigation;

import android.app.Activity;

import interstitial.InterstitialAdHelper;

/**
 * Exit through an interstitial: a screen that leaves once its interstitial is over hears it
 * under these names.
 */
public final class CloseHandler {
    private CloseHandler() {
    }

    public interface Callback extends InterstitialAdHelper.Callback {
        /** The ad could not be shown. */
        void onError(Activity activity, String scene);

        /** The ad is on screen. */
        void onShow();

        /** The ad is over, or there was none to show: the screen goes on. */
        void onClose(Activity activity);

        @Override
        default void onAdClosed(Activity activity) {
            onClose(activity);
        }

        @Override
        default void onAdNotShown(Activity activity, String scene) {
            onClose(activity);
        }

        @Override
        default void onAdShowFailed(Activity activity, String scene) {
            onError(activity, scene);
        }
    }
}
