/*
 * Paints a full-width rounded track and, on top of it, a fill from the left edge whose length is
 * progress percent of the width. The fill's colour depends on which band the progress falls in.
 * Each setter stores its value and calls invalidate, so onDraw repaints from the fields.
 */
package fancy.lib.devicestatus.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar of 0 to 100 whose colour tells the level: green below the secondary boundary,
 * orange up to the third and red above it.
 */
public final class ColorfulHorizontalProgressBar extends View {
    public static final int COLOR_NORMAL = 0xFF43A047;
    public static final int COLOR_WARNING = 0xFFFB8C00;
    public static final int COLOR_DANGER = 0xFFE53935;
    public int progress;
    public int secondaryBoundary = 60;
    public int thirdBoundary = 80;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ColorfulHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 150 draws a full bar and -5 an empty one; the boundary setters
        // store their values unchecked.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setSecondaryBoundary(int boundary) {
        secondaryBoundary = boundary;
        invalidate();
    }

    public void setThirdBoundary(int boundary) {
        thirdBoundary = boundary;
        invalidate();
    }

    public int getProgressColor() {
        // Bands are tested in order: with the defaults 60 and 80, progress 59 is normal, 60
        // through 80 (both ends included) is warning, and 81 is danger.
        if (progress < secondaryBoundary) {
            return COLOR_NORMAL;
        }
        return progress <= thirdBoundary ? COLOR_WARNING : COLOR_DANGER;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height as corner radius rounds both ends fully, and the fill reuses it.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xFFE0E0E0);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Multiplying before dividing by 100f keeps the fraction: width 300 and progress 40 give
        // right = 120; progress 0 gives a zero-width fill.
        rect.right = getWidth() * progress / 100f;
        paint.setColor(getProgressColor());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
