/*
 * Shows a looping tutorial on switching on notification access. A hand image slides right by 30 dp
 * while a progress animator drives the embedded ToggleView, both over 700 ms, and when both end a
 * runnable is posted one second later on the main-thread handler. startAnimation does nothing once
 * the view has been detached. cancelAnimations removes listeners before cancelling, so stopped
 * animators do not fire the end callbacks that schedule the next round.
 */
package fancy.lib.notificationclean.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ironsource.mj_2;
import com.welvelix.common.runtimepermissionguide.ui.view.ToggleView;

import fancysecurity.clean.battery.phonemaster.R;

import guide.ToggleProgressUpdateListener;

import app.ui.handlers.CancelCompressionRunnable;
import app.ui.handlers.RunnableClickListener;

public class PermissionEnableGuideView extends RelativeLayout {

    public static final int DEFAULT_STATE = 0;

    public ObjectAnimator handAnimator;
    public ValueAnimator progressAnimator;
    public AnimatorSet animatorSet;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final float density;
    public final TextView descView;
    public final ImageView handImage;
    public final ToggleView toggleView;
    public final Button gotItButton;

    /**
     * True from the initializer and set false only in onDetachedFromWindow; nothing here sets it
     * back, so a detached view never animates again.
     */
    public boolean attached;

    {
        attached = true;
    }

    public PermissionEnableGuideView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.dialog_tutorial_open_noti_access, this);

        descView = findViewById(R.id.tv_desc);
        handImage = findViewById(R.id.iv_hand);
        toggleView = findViewById(R.id.btn_toggle);
        gotItButton = findViewById(R.id.btn_got_it);
        // Converts dp to pixels, for example 30 dp at density 3 is 90 px.
        density = getResources().getDisplayMetrics().density;
    }

    public final void startAnimation() {
        if (!attached) {
            return;
        }

        // Clears any running round first, so two sets never run at once and their end callbacks do
        // not pile up.
        cancelAnimations();

        // Resets the hand so every round starts from rest, even after a cancelled round left it
        // partway along.
        handImage.setTranslationX(0.0f);
        handImage.setTranslationY(0.0f);
        toggleView.a();

        handAnimator = ObjectAnimator.ofFloat(handImage, View.TRANSLATION_X, 0.0f, 30 * density);
        handAnimator.setDuration(700);
        handAnimator.setInterpolator(new DecelerateInterpolator());

        progressAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        progressAnimator.setDuration(700);
        progressAnimator.setInterpolator(new AccelerateInterpolator());
        progressAnimator.addUpdateListener(new ToggleProgressUpdateListener(this));
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                toggleView.e = true;
            }

            @Override
            public final void onAnimationStart(Animator animation) {
                toggleView.h = true;
                toggleView.g = 0.0f;
            }
        });
        animatorSet = new AnimatorSet();
        // Both animators start together; the set ends when the longer one ends, and here both last
        // 700 ms.
        animatorSet.playTogether(handAnimator, progressAnimator);
        animatorSet.addListener(new GuideAnimationCallback() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                // Waits one second after both animators end, then runs the guide again. Here this
                // refers to the listener, whose guideView is this view.
                handler.postDelayed(new CancelCompressionRunnable(this, 5), 1000);
            }
        });
        animatorSet.start();
    }

    public final void cancelAnimations() {
        if (handAnimator != null) {
            handAnimator.cancel();
            handAnimator = null;
        }
        if (progressAnimator != null) {
            // Cancelling calls the end callback, so listeners are removed first to keep a
            // cancelled round from changing the toggle.
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
            progressAnimator = null;
        }
        if (animatorSet != null) {
            // Without this, cancelling would reach the set's end callback and post the next round
            // one second later.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting defers the work until the current attach pass has finished.
        post(new mj_2(this, 1));
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared first, so any later startAnimation call returns early. A runnable already posted
        // to handler is not removed here.
        attached = false;
        cancelAnimations();
        super.onDetachedFromWindow();
    }

    public void setText(String text) {
        descView.setText(text);
    }

    public void setOnPrimaryButtonClicked(Runnable runnable) {
        // Each click on the Got it button runs the given runnable.
        gotItButton.setOnClickListener(new RunnableClickListener(runnable, 1));
    }

    /** A listener of the guide's animation that knows the guide view. */
    public class GuideAnimationCallback extends AnimatorListenerAdapter {
        /**
         * Captures the outer view, so callbacks given this listener can reach the guide.
         */
        public final PermissionEnableGuideView guideView = PermissionEnableGuideView.this;
    }
}
