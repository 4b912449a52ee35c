/*
 * Draws a progress ring with its percentage. setProgress changes the progress field either at once
 * or through a 300 ms ValueAnimator whose updates go to a ProgressAnimationListener. refresh
 * invalidates, and onDraw repaints the track circle, the arc and the text from that field.
 */
package fancy.lib.videocompress.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ui.progress.ProgressAnimationListener;
import fancysecurity.clean.battery.phonemaster.R;

/**
 * A ring that fills clockwise with the compress progress of one video, and the percentage in its
 * middle. Progress changes are animated.
 */
public final class ProgressFrameView extends View {
    /** The progress drawn, 0 to 100. */
    public float progress;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private ValueAnimator animator;

    public ProgressFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4 dp stroke converted to pixels for this screen; the text uses 14 sp, so it follows
        // the user's font scale.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.video_compression_progress_track));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.video_compression_progress));
        textPaint.setColor(ContextCompat.getColor(context, android.R.color.white));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Animates the ring to the given progress, 0 to 100. */
    public void setProgress(int value) {
        // Cancelled first, so an older animation can't keep running once a new target is set.
        if (animator != null) {
            animator.cancel();
        }
        // Equal or lower values jump without animation, e.g. back to 0 for the next video.
        // Increases animate from whatever progress holds now, including a value left mid-way by a
        // cancelled animation.
        if (value <= progress) {
            progress = value;
            refresh();
            return;
        }
        animator = ValueAnimator.ofFloat(progress, value);
        animator.setDuration(300L);
        animator.addUpdateListener(new ProgressAnimationListener(this));
        animator.start();
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by the stroke width, so the stroke, drawn centred on the oval, isn't clipped at
        // the view's edges.
        float inset = trackPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, trackPaint);
        // Starts at -90 degrees, the top; the sweep is progress's share of 360, e.g. 25 gives 90
        // degrees, ending at the right.
        canvas.drawArc(bounds, -90F, 360F * progress / 100F, false, ringPaint);
        // ascent is negative, so this baseline puts the text's vertical middle at the view's
        // middle.
        float y = getHeight() / 2F - (textPaint.descent() + textPaint.ascent()) / 2F;
        // The cast truncates, e.g. 99.7 shows as 99%.
        canvas.drawText((int) progress + "%", getWidth() / 2F, y, textPaint);
    }
}
