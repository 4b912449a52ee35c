/*
 * Draws a ring progress indicator: a track circle with an arc over it, either progress/max
 * clockwise from the top or, when indeterminate, a quarter arc that spins. The setters clamp their
 * values and invalidate, and onDraw reads the stored state. A single spin animator feeds
 * startAngle; updateSpin creates it or tears it down whenever the indeterminate flag, attachment
 * or visibility changes, so it runs only while it can be seen.
 */
package com.welvelix.common.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring progress bar: a faint track with an arc over it, either the share progress/max or, when
 * indeterminate, a quarter arc that keeps turning.
 */
public class CircularProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;
    private boolean indeterminate;
    /**
     * Degrees from 0 to 360, written by the spin animator and shifted by -90 in onDraw.
     */
    private float startAngle;
    private ValueAnimator spinAnimator;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both paints use this 4dp width, so the half-stroke inset in onDraw fits the track and
        // the arc alike.
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x1F000000);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        TypedValue accent = new TypedValue();
        // The theme accent is used only when it resolves to a colour value; any other result falls
        // back to the fixed colour.
        boolean found = context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, accent, true);
        progressPaint.setColor(found && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && accent.type <= TypedValue.TYPE_LAST_COLOR_INT ? accent.data : 0xFF1E6FE8);
    }

    public void setMax(int max) {
        // Keeps max at 1 or more so the sweep division in onDraw never divides by zero; setMax(0)
        // stores 1.
        this.max = Math.max(max, 1);
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped into 0..max: with max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        updateSpin();
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateSpin();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopSpin();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateSpin();
    }

    private void updateSpin() {
        // The animator runs only while all three conditions hold; otherwise it is cancelled and
        // dropped, so a hidden or detached view stops invalidating itself.
        if (indeterminate && isAttachedToWindow() && getVisibility() == VISIBLE) {
            // The null check keeps it to one animator, so repeated calls do not restart the turn.
            if (spinAnimator == null) {
                spinAnimator = ValueAnimator.ofFloat(0f, 360f);
                spinAnimator.setDuration(1000);
                spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
                spinAnimator.setInterpolator(new LinearInterpolator());
                spinAnimator.addUpdateListener(animation -> {
                    startAngle = (float) animation.getAnimatedValue();
                    invalidate();
                });
                spinAnimator.start();
            }
        } else {
            stopSpin();
        }
    }

    private void stopSpin() {
        if (spinAnimator != null) {
            spinAnimator.cancel();
            spinAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the whole stroke inside the square.
        float inset = trackPaint.getStrokeWidth() / 2;
        // The largest square centred in the padded area: a 200x100 view with no padding gives size
        // 100, left 50, top 0, and with a 4px stroke the oval is (52,2)-(148,98).
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawOval(oval, trackPaint);
        if (indeterminate) {
            // -90 starts the arc at twelve o'clock; the 90-degree sweep is rotated by startAngle.
            canvas.drawArc(oval, startAngle - 90, 90, false, progressPaint);
        } else if (progress > 0) {
            // With progress 25 and max 100 the sweep is 90 degrees, clockwise from the top.
            canvas.drawArc(oval, -90, 360f * progress / max, false, progressPaint);
        }
    }
}
