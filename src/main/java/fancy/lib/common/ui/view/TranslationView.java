package fancy.lib.common.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Plays its children in one after another: each slides up from below the view into its place over
 * a shadow. animators holds one animator per child; starting the first plays them all in turn.
 */
public class TranslationView extends FrameLayout {
    public final ArrayList<Animator> animators = new ArrayList<>();
    /** Index of the child animating now; -1 before the first starts. */
    public int currentIndex = -1;
    public boolean playing;
    public boolean showing;
    public int shadowColor = 0x99000000;
    private boolean finishing;

    public TranslationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            ObjectAnimator animator = ObjectAnimator.ofFloat(getChildAt(i), View.TRANSLATION_Y, 0f);
            animator.setDuration(400L);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (index == 0) {
                        showing = true;
                        setBackgroundColor(shadowColor);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (finishing) {
                        return;
                    }
                    if (index + 1 < animators.size()) {
                        currentIndex = index + 1;
                        animators.get(index + 1).start();
                    } else {
                        playing = false;
                    }
                }
            });
            animators.add(animator);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (currentIndex == -1) {
            hideChildren();
        }
    }

    private void hideChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(getHeight() - child.getTop());
        }
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        if (showing) {
            setBackgroundColor(color);
        }
    }

    /** Jumps to the end: every child in its place. */
    public void finishAnimation() {
        finishing = true;
        for (Animator animator : animators) {
            animator.end();
        }
        finishing = false;
        showing = true;
        setBackgroundColor(shadowColor);
        playing = false;
        currentIndex = animators.size() - 1;
    }

    /** Puts every child back below the view, ready to play again. */
    public void dismiss() {
        finishing = true;
        for (Animator animator : animators) {
            animator.cancel();
        }
        finishing = false;
        hideChildren();
        setBackgroundColor(Color.TRANSPARENT);
        showing = false;
        playing = false;
        currentIndex = -1;
    }
}
