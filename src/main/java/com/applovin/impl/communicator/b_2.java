/*
 * Runs a job chosen by an integer type on the stored target. Only type 6 does any work: it scales
 * the antivirus screen's OK icon from zero to full size on both axes together over 500 ms, and a
 * ScanAnimatorListener built on that activity receives the animation's events.
 */
package com.applovin.impl.communicator;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import fancy.lib.antivirus.ui.activity.AntivirusMainActivity;
import fancy.lib.antivirus.ui.activity.ScanAnimatorListener;

/**
 * Lambda holder: a task picked by type.
 * Case 6: the antivirus result screen pops its OK icon in; the clean-result page follows.
 */
public final class b_2 implements Runnable {
    public final Object target;
    public final int type;

    public b_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        // Any type other than 6 matches no case, so run returns without touching or casting the
        // target.
        switch (type) {
            case 6: {
                // This cast throws ClassCastException if type 6 was paired with a target that is
                // not an AntivirusMainActivity.
                AntivirusMainActivity activity = (AntivirusMainActivity) target;
                AnimatorSet set = new AnimatorSet();
                set.playTogether(ObjectAnimator.ofFloat(activity.okIcon, View.SCALE_X, 0f, 1f),
                        ObjectAnimator.ofFloat(activity.okIcon, View.SCALE_Y, 0f, 1f));
                set.setDuration(500);
                // The listener must be added before start so it cannot miss the animation's
                // events.
                set.addListener(new ScanAnimatorListener(activity));
                set.start();
                return;
            }
        }
    }
}
