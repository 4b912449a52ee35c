/*
 * On each animator frame, shows the remaining countdown in whole seconds and shrinks the dialog's
 * ring in proportion to the milliseconds left out of totalMillis.
 */
package app.ui.dialog;

import android.animation.ValueAnimator;

import fancy.lib.common.ui.view.InterstitialRingAnimView;

public final class CountdownUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final InterstitialLoadingDialog dialog;
    public final int totalMillis;

    public CountdownUpdateListener(InterstitialLoadingDialog interstitialLoadingDialog, int n) {
        this.dialog = interstitialLoadingDialog;
        this.totalMillis = n;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int n = (Integer)valueAnimator.getAnimatedValue();
        InterstitialLoadingDialog dialog = this.dialog;
        // Rounds up to the next second: 2500 ms left shows 3, 999 shows 1, and 0 at the very end
        // still shows 1.
        dialog.countdownText.setText(String.valueOf(n / 1000L + 1L));
        // The angle below goes through a whole percentage first, so 2500 ms of 5000 gives 50, then
        // 180 degrees; the ring therefore moves in 3.6-degree steps.
        InterstitialRingAnimView ringView = dialog.ringView;
        // Remaining share of the countdown as degrees of the ring
        ringView.sweepAngle = n * 100 / this.totalMillis * 360 / 100;
        ringView.invalidate();
    }
}
