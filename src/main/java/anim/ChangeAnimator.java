package anim;

import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.RecyclerView;

import reactive.SubscriptionGroup;

/**
 * Fades a list's rows in when a new list is submitted; an earlier fade that is still running is
 * cancelled first, through the screen's subscription group.
 */
public final class ChangeAnimator {
    private ChangeAnimator() {
    }

    public static void animateChanges(final RecyclerView list, SubscriptionGroup subscriptions) {
        subscriptions.cancelAll();
        AlphaAnimation fade = new AlphaAnimation(0F, 1F);
        fade.setDuration(300L);
        LayoutAnimationController controller = new LayoutAnimationController(fade, 0.1F);
        list.setLayoutAnimation(controller);
        list.scheduleLayoutAnimation();
        subscriptions.add(new Runnable() {
            @Override
            public void run() {
                list.clearAnimation();
                list.setLayoutAnimation(null);
            }
        });
    }
}
