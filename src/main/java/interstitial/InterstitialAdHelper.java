package interstitial;

import android.app.Activity;

import ads.AdManager;

import app.adtype.AdType;

/**
 * Shows a scene's interstitial when the app's rules allow one and one is loaded, and tells the
 * screen how it ended, so it can go on (most screens finish after it). The screens name the two
 * outcomes differently: each callback overrides the names it uses, and all of them are called.
 */
public class InterstitialAdHelper {
    /** How a show request ended. */
    public interface Callback {
        default void onAdClosed(Activity activity) {
        }

        default void onAdDismissed(Activity activity, String scene) {
        }

        default void onAdNotShown(Activity activity, String scene) {
        }

        default void onAdShowFailed(Activity activity, String scene) {
        }

        default void onAdFailed(Activity activity) {
        }
    }

    /** The same outcomes, under the names DeviceStatusActivity uses. */
    public interface InterstitialCallback {
        void onAdClosed(Activity activity, String scene);

        void onAdShowFailed(Activity activity);
    }

    /** Shows the interstitial its own way, once the helper found it may show. */
    public interface ShowCallback {
        void showInterstitial(Activity activity, String scene);
    }

    protected InterstitialAdHelper() {
    }

    private static boolean canShow(Activity activity, String scene) {
        AdManager adManager = AdManager.getInstance();
        return !activity.isFinishing() && adManager.shouldShow(AdType.Interstitial, scene)
                && adManager.isInterstitialAdLoaded();
    }

    public static void showAd(Activity activity, String scene, Callback callback) {
        if (!canShow(activity, scene)) {
            notShown(activity, scene, callback);
            return;
        }
        AdManager.getInstance().showInterstitialAd(activity, scene, new AdManager.AdShowListener() {
            @Override
            public void onAdFailedToShow() {
                notShown(activity, scene, callback);
            }

            @Override
            public void onAdClosed() {
                callback.onAdClosed(activity);
                callback.onAdDismissed(activity, scene);
            }
        });
    }

    private static void notShown(Activity activity, String scene, Callback callback) {
        callback.onAdNotShown(activity, scene);
        callback.onAdShowFailed(activity, scene);
        callback.onAdFailed(activity);
    }

    public static void show(Activity activity, String scene, Callback callback) {
        showAd(activity, scene, callback);
    }

    public static void showInterstitial(Activity activity, String scene, InterstitialCallback callback) {
        showAd(activity, scene, new Callback() {
            @Override
            public void onAdDismissed(Activity a, String s) {
                callback.onAdClosed(a, s);
            }

            @Override
            public void onAdFailed(Activity a) {
                callback.onAdShowFailed(a);
            }
        });
    }

    /** Lets showCallback show the interstitial if the scene may show one now. */
    public static void showAd(Activity activity, String scene, ShowCallback showCallback) {
        if (canShow(activity, scene)) {
            showCallback.showInterstitial(activity, scene);
        }
    }
}
