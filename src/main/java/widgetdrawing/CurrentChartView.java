/*
 * Draws battery current readings as a stroked polyline. The width is split evenly between the
 * readings, and values are scaled so the highest sits at the top inset and the lowest at the
 * bottom inset. setChartSize must come before drawing, since onDraw reads the stored size.
 */
package widgetdrawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.core.content.ContextCompat;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.List;

/**
 * A line chart of battery current readings, drawn into a widget bitmap: the readings span the
 * width, scaled between their lowest and highest value.
 */
public class CurrentChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List data;
    private int chartWidth;
    private int chartHeight;

    public CurrentChartView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is two density-independent pixels wide.
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.widget_battery_percent));
    }

    public void setChartSize(int width, int height) {
        chartWidth = width;
        chartHeight = height;
        // layout sets the view's bounds directly, without a measure pass.
        layout(0, 0, width, height);
    }

    /** The readings (Float), oldest first. */
    public void setData(List data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.isEmpty()) {
            return;
        }
        // -Float.MAX_VALUE is the lowest float; Float.MIN_VALUE is positive and would break max
        // for negative readings.
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (Object value : data) {
            float v = (Float) value;
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        float range = max - min;
        // Points keep one stroke width from the top and bottom edges, so the line is not clipped
        // there.
        float inset = paint.getStrokeWidth();
        float height = chartHeight - 2 * inset;
        int count = data.size();
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float v = (Float) data.get(i);
            // With chartWidth 100 and five readings, x runs 0, 25, 50, 75, 100.
            float x = count == 1 ? chartWidth / 2f : i * (float) chartWidth / (count - 1);
            // With chartHeight 50, inset 4, min 1 and max 3, a reading of 2 gives y = 4 + 42 * 1 /
            // 2 = 25; equal readings draw at mid-height.
            float y = range == 0 ? chartHeight / 2f : inset + height * (max - v) / range;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        // A single point draws nothing as a path, so the line goes on to the right edge and back
        // to the left, spanning the width.
        if (count == 1) {
            path.lineTo(chartWidth, chartHeight / 2f);
            path.lineTo(0, chartHeight / 2f);
        }
        canvas.drawPath(path, paint);
    }
}
