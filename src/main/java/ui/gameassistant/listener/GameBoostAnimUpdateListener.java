/*
 * Updates the boost animation's progress text and icon on each animator frame, writing into views
 * the activity owns.
 */
package ui.gameassistant.listener;

import android.animation.ValueAnimator;

import fancy.lib.gameassistant.ui.activity.GameAssistantAnimActivity;

public final class GameBoostAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final GameAssistantAnimActivity activity;

    public GameBoostAnimUpdateListener(GameAssistantAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        GameAssistantAnimActivity activity = this.activity;
        // Progress text as a percentage, icon fades in with the animation
        String progressText = (int) ((Float) animation.getAnimatedValue() * 100.0F) + "%";
        activity.progressTextView.setText(progressText);
        // A fraction of 0.5 gives alpha 127 after truncation, and 1.0 gives full opacity 255.
        activity.iconView.setImageAlpha((int) (animation.getAnimatedFraction() * 255.0F));
    }
}
