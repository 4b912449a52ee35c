/*
 * Draws a white filled circle behind its children, with the center 2.5 widths below the bottom
 * edge, so only a shallow arc shows across the lower part of the view.
 */
package fancy.security.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import utils.DensityUtils;

public class ArcFrameLayout extends FrameLayout {
    public final Rect bounds = new Rect();
    public final Point center = new Point();
    public int radius;

    public final Paint paint = new Paint();

    public ArcFrameLayout(final Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(DensityUtils.convertDpToPx(getContext(), 1.0f));
        // FrameLayout skips onDraw unless this is cleared. onDraw runs before the children are
        // drawn, so the circle sits under them.
        setWillNotDraw(false);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        // A radius of √26/2·width equals the distance from the center to each bottom corner
        // (√(0.5²+2.5²)·width), so the circle passes through both bottom corners. With width 1000
        // the radius is 2549 and the circle's top is 49 pixels above the bottom edge.
        radius = (int) (width * Math.sqrt(26.0) / 2);
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = width;
        bounds.bottom = height;
        center.x = width / 2;
        center.y = height + (int) (2.5 * width);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        canvas.drawCircle(center.x, center.y, radius, paint);
    }
}
