/*
 * Stores the activity for its count-down close button's callback; this class overrides no callback
 * method.
 */
package nativeinterstitial;

import fancy.lib.ads.ui.activity.NativeInterstitialActivity;
import fancy.lib.ads.ui.view.CountDownProgressButton;

/**
 * Ties NativeInterstitialActivity to its count-down close button.
 */
public final class CloseButtonCallback implements CountDownProgressButton.Callback {
    public final NativeInterstitialActivity activity;

    public CloseButtonCallback(NativeInterstitialActivity activity) {
        this.activity = activity;
    }
}
