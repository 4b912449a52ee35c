package fancy.lib.main.ui.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.listeners.AnimatorEndStartListener;
import app.ui.listeners.KeyCallbackClickListener;
import app.ui.listeners.MultiActionClickListener;
import fancysecurity.clean.battery.phonemaster.R;

/**
 * A side message that draws the eye: its primary button pulses, one run after another, until
 * either button is tapped. The primary button hands the tap to the callback's primary action, the
 * secondary one to its secondary action (both stop the pulse first).
 */
public final class AnimatedSideMessageView extends FrameLayout {
    public SideMessageView.Callback callback;
    /** While set, each run of the animator restarts it at its end. */
    public boolean looping;
    public final ObjectAnimator animator;
    private final TextView messageView;
    private final View primaryButton;

    public AnimatedSideMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_animated_side_message, this);
        messageView = findViewById(R.id.tv_side_message);
        primaryButton = findViewById(R.id.btn_side_primary);
        primaryButton.setOnClickListener(new MultiActionClickListener(this, 0));
        findViewById(R.id.btn_side_secondary).setOnClickListener(new KeyCallbackClickListener(this, 0));
        animator = ObjectAnimator.ofPropertyValuesHolder(primaryButton,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f));
        animator.setDuration(800);
        animator.addListener(new AnimatorEndStartListener(this));
    }

    public void setCallback(SideMessageView.Callback callback) {
        this.callback = callback;
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void startAnimation() {
        looping = true;
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    /** Lets no further run start, ends the current one and puts the button back to its size. */
    public void stopAnimation() {
        looping = false;
        animator.cancel();
        primaryButton.setScaleX(1f);
        primaryButton.setScaleY(1f);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
