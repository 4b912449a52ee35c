package app.cleanui;

import android.animation.ValueAnimator;

import fancy.lib.antivirus.ui.activity.AntivirusMainActivity;

/**
 * Lambda holder: an animator update handler picked by type.
 * Case 1: the antivirus screen's first row (device checks) runs from 0 to 10, the first tenth of
 * the overall progress.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int type;

    public AnimationUpdateListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (type) {
            case 1: {
                AntivirusMainActivity activity = (AntivirusMainActivity) target;
                int value = (Integer) animation.getAnimatedValue();
                activity.setLevel(value * 10);
                activity.setIndex(value);
                return;
            }
        }
    }
}
