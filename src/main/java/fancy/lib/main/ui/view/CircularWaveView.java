/*
 * Draws three concentric rings, each growing from the centre to half the view's shorter side while
 * fading out, with the rings a third of a period apart. onDraw works out every ring from the
 * wall-clock time since its first frame and, while shouldAnimate holds, requests the next
 * animation frame. That makes a self-repeating redraw loop, which setShouldAnimate(false) stops
 * after the current frame and setShouldAnimate(true) restarts through invalidate.
 */
package fancy.lib.main.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rings that grow out from the centre and fade, while animating.
 */
public final class CircularWaveView extends View {
    private static final int WAVES = 3;
    private static final long PERIOD = 2400L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean shouldAnimate = true;
    /**
     * -1 until the first onDraw stores the current time as the zero point of every ring's phase.
     */
    private long startTime = -1;

    public CircularWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFFFFFF);
    }

    public void setShouldAnimate(boolean shouldAnimate) {
        this.shouldAnimate = shouldAnimate;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.currentTimeMillis();
        if (startTime < 0) {
            startTime = now;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < WAVES; i++) {
            // Each ring is offset by PERIOD / WAVES = 800 ms. For example, 1000 ms after start
            // ring 1 gives (1000 + 800) % 2400 / 2400 = 0.75, so its radius is 0.75 of maxRadius
            // and its alpha is (int)(255 * 0.25) = 63.
            float phase = ((now - startTime + i * PERIOD / WAVES) % PERIOD) / (float) PERIOD;
            paint.setAlpha((int) (255 * (1 - phase)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * phase, paint);
        }
        if (shouldAnimate) {
            postInvalidateOnAnimation();
        }
    }
}
