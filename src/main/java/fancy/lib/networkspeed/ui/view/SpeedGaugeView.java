/*
 * Draws a 270-degree dial whose coloured part grows with the last speed set. It is full at 100
 * Mbit/s and clamped there, and the formatted speed is written at the centre. setSpeed stores the
 * value and redraws, and reset sets it to zero.
 */
package fancy.lib.networkspeed.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import speedtest.SpeedTestManager;

/**
 * A speed dial: an arc that fills up to 100 Mbit/s and the speed written in its middle.
 */
public final class SpeedGaugeView extends View {
    public static final float FULL_SCALE_MBPS = 100f;
    public long speed;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public SpeedGaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(12 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(32 * density);
        textPaint.setColor(0xFF212121);
    }

    public void setSpeed(long bytesPerSecond) {
        speed = bytesPerSecond;
        invalidate();
    }

    public void reset() {
        setSpeed(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = arcPaint.getStrokeWidth();
        // Insetting by one stroke width on each side keeps the thick rounded arc inside the view.
        // For example, a 300 px view with a 36 px stroke gives a 228 px square.
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        arcPaint.setColor(0xFFE0E0E0);
        // The grey track starts at 135 degrees and sweeps 270 degrees clockwise to 45 degrees,
        // leaving a gap at the bottom. It is drawn first so the blue arc covers it.
        canvas.drawArc(bounds, 135, 270, false, arcPaint);
        // The speed is converted by SpeedTestManager.toMbps and divided by 100. For example, 50
        // Mbit/s gives 0.5 and a 135-degree sweep, and anything above 100 stays at 270.
        float fraction = Math.min(1f, SpeedTestManager.toMbps(speed) / FULL_SCALE_MBPS);
        arcPaint.setColor(0xFF2196F3);
        canvas.drawArc(bounds, 135, 270 * fraction, false, arcPaint);
        // The text's baseline, not its visual centre, sits on the view's middle line.
        canvas.drawText(SpeedTestManager.formatMbps(speed) + " Mbps", getWidth() / 2f, getHeight() / 2f, textPaint);
    }
}
