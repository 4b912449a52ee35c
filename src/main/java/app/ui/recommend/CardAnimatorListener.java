package app.ui.recommend;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Follows a TaskResultFragment's transition animation: onAnimationStart sets the fragment's
 * animating flag, and onAnimationEnd hides the transition check mark and background, shows the
 * result icon that onViewCreated left invisible, and clears the flag.
 */
public final class CardAnimatorListener extends AnimatorListenerAdapter {
    public final TaskResultFragment owner;

    public CardAnimatorListener(TaskResultFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        TaskResultFragment fragment = owner;
        fragment.transitionOkView.setVisibility(View.GONE);
        fragment.iconView.setVisibility(View.VISIBLE);
        fragment.transitionBg.setVisibility(View.GONE);
        fragment.animating = false;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        owner.animating = true;
    }

}
