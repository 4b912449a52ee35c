/*
 * Draws each line of the attached data as a polyline stretched over the view, scaled by the view's
 * own maxX and maxY, not by the data's bounds.
 */
package speedchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the lines of a SpeedChartData: x over maxX samples, y over maxY Mbit/s.
 */
public final class SpeedChartView extends View {
    public SpeedChartData data;
    /**
     * The default scale is 30 samples across and 100 Mbit/s high.
     */
    public float maxX = 30;
    public float maxY = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One Path serves every line and is reset before each one.
     */
    private final Path path = new Path();

    public SpeedChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float width = getWidth();
        float height = getHeight();
        for (SpeedDataSet set : data.dataSets) {
            path.reset();
            for (int i = 0; i < set.points.size(); i++) {
                float[] point = set.points.get(i);
                float x = width * point[0] / maxX;
                // Speeds above maxY are clamped to the top edge; with height 200, maxY 100 and a
                // speed of 50, y = 200 - 100 = 100, mid-height.
                float y = height - height * Math.min(point[1], maxY) / maxY;
                // Starting with moveTo keeps the line from running from (0,0) to its first point.
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setColor(set.color);
            canvas.drawPath(path, paint);
        }
    }
}
