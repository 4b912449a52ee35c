/*
 * On each animation frame, copies the animator's float value into the guide's toggle view and
 * redraws it, so the animator must produce floats.
 */
package guide;

import android.animation.ValueAnimator;

import fancy.lib.notificationclean.ui.view.PermissionEnableGuideView;

/**
 * Slides the guide's switch along with the hand.
 */
public final class ToggleProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PermissionEnableGuideView guideView;

    public ToggleProgressUpdateListener(PermissionEnableGuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        guideView.toggleView.g = (float) animation.getAnimatedValue();
        // Without this redraw, the new value would not be drawn until something else redraws the
        // toggle.
        guideView.toggleView.invalidate();
    }
}
