/*
 * Sweeps a translucent white band across a button for as long as flashing is enabled.
 * setFlashEnabled replaces the animator, which moves flashProgress from 0 to 1 over 1.5 s, after a
 * 0.5 s delay, forever. onDraw turns that progress into the band's position over the button's own
 * drawing. Detaching from the window cancels the animator, and attaching again restarts it.
 */
package com.welvelix.common.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that, while flashing is on, sweeps a bright band across itself over and over to draw
 * the eye.
 */
public class FlashButton extends AppCompatButton {
    private final Paint flashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator flashAnimator;
    private float flashProgress;

    public FlashButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlashEnabled(boolean enabled) {
        // Cancelling the old animator first stops repeated calls from stacking several sweeps.
        if (flashAnimator != null) {
            flashAnimator.cancel();
            flashAnimator = null;
        }
        if (enabled) {
            flashAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
            flashAnimator.setDuration(1500L);
            flashAnimator.setStartDelay(500L);
            flashAnimator.setRepeatCount(ValueAnimator.INFINITE);
            flashAnimator.addUpdateListener(animation -> {
                flashProgress = (float) animation.getAnimatedValue();
                invalidate();
            });
            flashAnimator.start();
        }
        // Redraws once so that disabling clears a band that was left part-way.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (flashAnimator != null && getWidth() > 0) {
            // The band is a third of the width wide and travels from just left to just right.
            float bandWidth = getWidth() / 3.0F;
            // With a width of 300 the band is 100 wide, and left runs from -100 to 300, so each
            // sweep starts and ends fully off the button.
            float left = -bandWidth + flashProgress * (getWidth() + bandWidth);
            flashPaint.setShader(new LinearGradient(left, 0, left + bandWidth, 0,
                    new int[]{0x00FFFFFF, 0x66FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
            canvas.drawRect(left, 0, left + bandWidth, getHeight(), flashPaint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A cancelled animator is no longer started, so reattaching restarts it, start delay
        // included.
        if (flashAnimator != null && !flashAnimator.isStarted()) {
            flashAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The reference is kept so that onAttachedToWindow can start the same animator again.
        if (flashAnimator != null) {
            flashAnimator.cancel();
        }
    }
}
