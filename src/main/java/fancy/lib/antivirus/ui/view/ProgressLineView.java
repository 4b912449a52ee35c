/*
 * Draws a thin horizontal bar. The track covers the full width, and the fill runs from the left
 * edge to the stored percentage.
 */
package fancy.lib.antivirus.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin bar filled from the left to the progress (0-100): a white track and a white fill.
 */
public class ProgressLineView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public ProgressLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The top byte is alpha, so the track is see-through and the fill fully opaque.
        trackPaint.setColor(0x4DFFFFFF);
        fillPaint.setColor(0xFFFFFFFF);
    }

    public void setProgress(int progress) {
        // Clamped so the fill stays inside the view: 150 draws as 100, and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), trackPaint);
        // Computed in float: at 40 on a 250 px wide view, the fill ends at 100 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), fillPaint);
    }
}
