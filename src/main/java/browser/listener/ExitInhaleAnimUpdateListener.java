/*
 * Feeds each animator frame into an ExitInhaleAnimView's progress and, once the value reaches
 * exactly 1.0, hands over to the view's listener, which must be an AnimationHolder. That holder's
 * Lottie animation is played and a DelayedViewAction for its two text views is posted on the
 * activity's handler half a second later.
 */
package browser.listener;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import anim.DelayedViewAction;

import fancy.lib.securebrowser.ui.activity.WebBrowserActivity;
import fancy.lib.securebrowser.ui.view.ExitInhaleAnimView;

import logging.Logger;

import webbrowser.AnimationHolder;

public final class ExitInhaleAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ExitInhaleAnimView view;

    public ExitInhaleAnimUpdateListener(ExitInhaleAnimView exitInhaleAnimView) {
        this.view = exitInhaleAnimView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int initialState = ExitInhaleAnimView.INITIAL_STATE;
        ExitInhaleAnimView exitInhaleAnimView = this.view;
        exitInhaleAnimView.getClass();
        // The animator is built with ofFloat(0, 1), so the animated value is a Float in that
        // range.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        exitInhaleAnimView.setProgress(floatValue);
        // Exact comparison relies on the animator delivering its end value of 1.0 on the final
        // frame.
        if (floatValue == 1.0f) {
            ExitInhaleAnimView.InhaleAnimListener inhaleAnimListener = exitInhaleAnimView.listener;
            // With a null listener the progress still updates but nothing follows the end.
            if (inhaleAnimListener != null) {
                AnimationHolder animationHolder = (AnimationHolder) inhaleAnimListener;
                WebBrowserActivity webBrowserActivity = animationHolder.activity;
                LottieAnimationView lottieAnimationView = animationHolder.animationView;
                TextView firstTextView = animationHolder.firstTextView;
                TextView secondTextView = animationHolder.secondTextView;
                Logger logger = WebBrowserActivity.LOG;
                lottieAnimationView.playAnimation();
                // The 500 ms delay is counted from after playAnimation() has been called.
                webBrowserActivity.handler.postDelayed(new DelayedViewAction(2, firstTextView, secondTextView), 500L);
            }
        }
    }
}
