package com.ironsource;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.ui.recommend.CardAnimatorListener;
import app.ui.recommend.TaskResultFragment;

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
                if (fragment.getView() == null) {
                    return;
                }
                View okView = fragment.transitionOkView;
                View iconView = fragment.iconView;
                int[] okLocation = new int[2];
                int[] iconLocation = new int[2];
                okView.getLocationOnScreen(okLocation);
                iconView.getLocationOnScreen(iconLocation);
                float scale = okView.getWidth() == 0 ? 1f : (float) iconView.getWidth() / okView.getWidth();
                AnimatorSet set = new AnimatorSet();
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
        }
    }
}
