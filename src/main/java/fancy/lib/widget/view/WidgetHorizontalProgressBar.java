/*
 * Draws a usage bar with the track over the full size and the fill drawable over the left part in
 * proportion to percent. update clamps the percent, picks the fill by threshold and asks for a
 * redraw; until update is first called, only the track is drawn.
 */
package fancy.lib.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * A usage bar: filled to the percent, in red from 90 %, orange from 70 %, else green.
 */
public class WidgetHorizontalProgressBar extends View {
    public static final int RED_PERCENT = 90;
    public static final int ORANGE_PERCENT = 70;

    public int percent;
    public Drawable fillDrawable;
    /**
     * Loaded once in the constructor; it may be null, and onDraw then skips it.
     */
    private final Drawable trackDrawable;

    public WidgetHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackDrawable = ContextCompat.getDrawable(context, R.drawable.widget_progress_bar_track);
    }

    public void update(int percent, Drawable red, Drawable orange, Drawable green) {
        // Clamped to 0..100, e.g. 130 becomes 100 and -5 becomes 0, so the fill never exceeds the
        // view's width.
        this.percent = Math.max(0, Math.min(100, percent));
        // The thresholds are inclusive: 90 picks red, 89 orange, 70 orange and 69 green.
        fillDrawable = this.percent >= RED_PERCENT ? red : this.percent >= ORANGE_PERCENT ? orange : green;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (trackDrawable != null) {
            trackDrawable.setBounds(0, 0, width, height);
            trackDrawable.draw(canvas);
        }
        if (fillDrawable != null) {
            // Multiplied before dividing so integer math keeps precision, e.g. a width of 300 at
            // 45 % gives 13500 / 100 = 135 px.
            fillDrawable.setBounds(0, 0, width * percent / 100, height);
            fillDrawable.draw(canvas);
        }
    }
}
