/*
 * Runnable whose type picks one of two animations on an untyped target; other types do nothing.
 * Type 1 moves and scales the result fragment's transition OK image onto its icon view while the
 * background fades out, then hands the end to CardAnimatorListener. Type 3 starts a
 * PrimaryButton's endless pulses and stores each set on the button.
 */
package com.ironsource;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import android.animation.ValueAnimator;

import app.ui.recommend.CardAnimatorListener;
import app.ui.recommend.TaskResultFragment;

import fancy.security.ui.view.PrimaryButton;

/**
 * Lambda holder: a task picked by type.
 * Case 1: the result page's transition: the OK image moves from where the task screen showed it onto
 * the result icon while the transition background fades out.
 */
public final class qk_2 implements Runnable {
    public final Object target;
    public final int type;

    public qk_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 1: {
                TaskResultFragment fragment = (TaskResultFragment) target;
                // The fragment has no view when its layout was never created or is already
                // destroyed, so the animation is skipped rather than touching views that are gone.
                if (fragment.getView() == null) {
                    return;
                }
                View okView = fragment.transitionOkView;
                View iconView = fragment.iconView;
                int[] okLocation = new int[2];
                int[] iconLocation = new int[2];
                okView.getLocationOnScreen(okLocation);
                iconView.getLocationOnScreen(iconLocation);
                // The scale is the width ratio, and an OK view of width 0 keeps scale 1 to avoid
                // dividing by zero; for example, a 40-pixel icon over an 80-pixel OK image gives
                // 0.5.
                float scale = okView.getWidth() == 0 ? 1f : (float) iconView.getWidth() / okView.getWidth();
                AnimatorSet set = new AnimatorSet();
                // Each translation target adds the screen-position gap to the current translation:
                // an OK image at x=100, already translated by 20, with the icon at x=300 ends at
                // translation 220.
                set.playTogether(
                        ObjectAnimator.ofFloat(okView, View.TRANSLATION_X, okView.getTranslationX() + iconLocation[0] - okLocation[0]),
                        ObjectAnimator.ofFloat(okView, View.TRANSLATION_Y, okView.getTranslationY() + iconLocation[1] - okLocation[1]),
                        ObjectAnimator.ofFloat(okView, View.SCALE_X, scale),
                        ObjectAnimator.ofFloat(okView, View.SCALE_Y, scale),
                        ObjectAnimator.ofFloat(fragment.transitionBg, View.ALPHA, 1f, 0f));
                set.setDuration(500L);
                set.addListener(new CardAnimatorListener(fragment));
                set.start();
                return;
            }
            case 3: {
                PrimaryButton button = (PrimaryButton) target;
                AnimatorSet ring = new AnimatorSet();
                ring.playTogether(pulse(button.insideView, 1.06f), pulse(button.ringView, 1.06f));
                ring.setDuration(1200L);
                button.ringAnimatorSet = ring;
                ring.start();
                AnimatorSet shadow = new AnimatorSet();
                shadow.playTogether(pulse(button.shadowView, 1.12f));
                shadow.setDuration(1200L);
                button.shadowAnimatorSet = shadow;
                shadow.start();
                AnimatorSet waves = new AnimatorSet();
                waves.playTogether(PrimaryButton.createWaveAnimator(button.waveView1, 0L),
                        PrimaryButton.createWaveAnimator(button.waveView2, 950L));
                button.waveAnimatorSet = waves;
                // The wave set is only stored here and is not started in this method.
                button.postDelayed(button.startWaveRunnable, 600L);
                return;
            }
        }
    }

    /** Grows the view's scale to the given factor and back, forever. */
    private static AnimatorSet pulse(View view, float to) {
        // Scale runs from 1 to the target, then REVERSE repeats bring it back, with no end; such a
        // set never finishes on its own, so it must be cancelled through the field it is stored
        // in.
        ObjectAnimator x = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, to);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, to);
        for (ObjectAnimator animator : new ObjectAnimator[] {x, y}) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(x, y);
        return set;
    }
}
