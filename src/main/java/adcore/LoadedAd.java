package adcore;

import android.app.Activity;
import android.view.ViewGroup;

import ads.AdLayoutHolder;

/**
 * An ad a network filled, ready to show once.
 */
public interface LoadedAd {
    /** What happens to the ad once shown. */
    interface ShowListener {
        /** revenue is what the network reported for this impression, in USD. */
        void onShown(String impressionId, double revenue);

        void onFailedToShow();

        void onClicked();

        void onClosed();

        /** Rewarded formats only: the user earned the reward. */
        void onRewarded();
    }

    /**
     * Full-screen formats show over activity; native and banner ads are drawn into container
     * (native ones with layout).
     */
    void show(Activity activity, ViewGroup container, AdLayoutHolder layout, ShowListener listener);

    /** Banners stop refreshing while their screen is paused. */
    default void pause() {
    }

    default void resume() {
    }

    void destroy();
}
