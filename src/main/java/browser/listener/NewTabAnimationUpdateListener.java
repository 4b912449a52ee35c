/*
 * Copies each frame's animated float into a NewTabAnimationView's progress field and invalidates
 * the view so it redraws with the new value.
 */
package browser.listener;

import android.animation.ValueAnimator;

import fancy.lib.securebrowser.ui.view.NewTabAnimationView;

public final class NewTabAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final NewTabAnimationView view;

    public NewTabAnimationUpdateListener(NewTabAnimationView newTabAnimationView) {
        this.view = newTabAnimationView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int initialState = NewTabAnimationView.INITIAL_STATE;
        NewTabAnimationView newTabAnimationView = this.view;
        newTabAnimationView.getClass();
        newTabAnimationView.progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // Without invalidate() the field would change but the view would not redraw until
        // something else triggered a draw.
        newTabAnimationView.invalidate();
    }
}
