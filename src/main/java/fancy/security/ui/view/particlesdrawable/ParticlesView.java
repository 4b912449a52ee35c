/*
 * Keeps each dot's position, velocity and radius in parallel arrays. These are seeded on the first
 * draw that has a nonzero size, and again whenever their length differs from density. Each onDraw
 * moves every dot one step, wrapping at the edges, and draws fading lines between pairs closer
 * than a fifth of the shorter side. While running is true, onDraw schedules the next frame; stop
 * only ends that chain after the frame already posted.
 */
package fancy.security.ui.view.particlesdrawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Slowly drifting dots, with a line between dots that come close, drawn while started.
 */
public final class ParticlesView extends View {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private float minRadius = 2;
    private float maxRadius = 2;
    private int density = 60;
    /**
     * All five arrays have the same length; x.length doubles as the seeded count that onDraw
     * compares with density.
     */
    private float[] x = new float[0];
    private float[] y = new float[0];
    private float[] dx = new float[0];
    private float[] dy = new float[0];
    private float[] radius = new float[0];
    private boolean running;

    public ParticlesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(0xFFFFFFFF);
        linePaint.setColor(0xFFFFFFFF);
        linePaint.setStrokeWidth(1);
    }

    public void setParticleColor(int color) {
        dotPaint.setColor(color);
        linePaint.setColor(color);
    }

    public void setParticleRadiusRange(float min, float max) {
        minRadius = min;
        maxRadius = max;
    }

    public void setLineThickness(float thickness) {
        linePaint.setStrokeWidth(thickness);
    }

    /**
     * Negative values are clamped to 0. Emptying x makes the next draw reseed, except when density
     * is 0: then the lengths already match and no dots are drawn.
     */
    public void setDensity(int density) {
        this.density = Math.max(0, density);
        x = new float[0];
    }

    /**
     * invalidate leads to onDraw, which keeps posting frames for as long as running is true.
     */
    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
    }

    private void seed() {
        int n = density;
        x = new float[n];
        y = new float[n];
        dx = new float[n];
        dy = new float[n];
        radius = new float[n];
        for (int i = 0; i < n; i++) {
            x[i] = random.nextFloat() * getWidth();
            y[i] = random.nextFloat() * getHeight();
            // Each axis moves between -0.5 and 0.5 pixels per frame.
            dx[i] = (random.nextFloat() - 0.5f);
            dy[i] = (random.nextFloat() - 0.5f);
            // With the defaults of 2 and 2, every radius is 2.
            radius[i] = minRadius + random.nextFloat() * (maxRadius - minRadius);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing until the view has a size; seeding before that would put every dot at 0.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (x.length != density) {
            seed();
        }
        // For example, a 500 x 800 view gives a reach of 100 px.
        float reach = Math.min(getWidth(), getHeight()) / 5f;
        for (int i = 0; i < x.length; i++) {
            // Adding the width before the modulo keeps a small negative step inside the view: x =
            // 0.2, dx = -0.4 and width 500 give (0.2 - 0.4 + 500) % 500 = 499.8.
            x[i] = (x[i] + dx[i] + getWidth()) % getWidth();
            y[i] = (y[i] + dy[i] + getHeight()) % getHeight();
            // Each pair is checked once. Dot i has already moved this frame, but the dots after it
            // are still at last frame's positions.
            for (int j = i + 1; j < x.length; j++) {
                float distance = (float) Math.hypot(x[i] - x[j], y[i] - y[j]);
                if (distance < reach) {
                    // Alpha falls linearly from 120 at distance 0 to 0 at reach, so a pair half a
                    // reach apart gets 60.
                    linePaint.setAlpha((int) (120 * (1 - distance / reach)));
                    canvas.drawLine(x[i], y[i], x[j], y[j], linePaint);
                }
            }
            canvas.drawCircle(x[i], y[i], radius[i], dotPaint);
        }
        if (running) {
            postInvalidateOnAnimation();
        }
    }
}
