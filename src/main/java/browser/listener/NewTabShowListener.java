/*
 * Tracks a NewTabAnimationView's show animation: at the start the view becomes visible at full
 * alpha and is marked running. At the end it either fades out over 500 ms when clearing is set or
 * hides at once, and then calls the view's AnimationCallback if one is set.
 */
package browser.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import fancy.lib.securebrowser.ui.view.NewTabAnimationView;

import webbrowser.AnimationCallback;

public final class NewTabShowListener extends AnimatorListenerAdapter {
    public final NewTabAnimationView view;

    public NewTabShowListener(NewTabAnimationView newTabAnimationView) {
        this.view = newTabAnimationView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        NewTabAnimationView newTabAnimationView = this.view;
        // When clearing, running stays true until NewTabHideListener ends the fade.
        if (newTabAnimationView.clearing) {
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(newTabAnimationView, View.ALPHA, 1.0f, 0.0f);
            ofFloat.setDuration(500L);
            ofFloat.addListener(new NewTabHideListener(newTabAnimationView));
            ofFloat.start();
        } else {
            newTabAnimationView.running = false;
            newTabAnimationView.setVisibility(8);
        }
        AnimationCallback animationCallback = newTabAnimationView.listener;
        if (animationCallback != null) {
            // The callback fires as soon as the show animation ends, without waiting for any
            // fade-out.
            animationCallback.run();
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        NewTabAnimationView newTabAnimationView = this.view;
        newTabAnimationView.running = true;
        // Alpha is reset to 1 because an earlier fade may have left it at 0.
        newTabAnimationView.setAlpha(1.0f);
        newTabAnimationView.setVisibility(0);
    }
}
