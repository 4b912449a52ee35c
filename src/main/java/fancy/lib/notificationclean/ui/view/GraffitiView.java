/*
 * Draws a stroked path with round caps and joins in the primary colour, revealed bit by bit
 * through a dash effect that setPhase updates. The view takes every touch for itself and holds a
 * Listener that GraffitiEndListener reads when its animation ends.
 */
package fancy.lib.notificationclean.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import io.bidmachine.R;

import java.util.ArrayList;

public class GraffitiView extends View {

    public interface Listener {
    }

    /**
     * Nine points with both coordinates in the 0..1 range; this class itself never reads them.
     */
    public static final ArrayList<PointF> defaultPoints = new ArrayList<PointF>() {{
        add(new PointF(0.0f, 0.1f));
        add(new PointF(0.5f, 0.0f));
        add(new PointF(0.0f, 0.5f));
        add(new PointF(1.0f, 0.0f));
        add(new PointF(0.0f, 0.9f));
        add(new PointF(1.0f, 0.5f));
        add(new PointF(0.5f, 1.0f));
        add(new PointF(1.0f, 0.8f));
        add(new PointF(0.9f, 1.0f));
    }};

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Nothing is drawn while path is null.
     */
    public Path path;
    /**
     * Length of both the dash and the gap that setPhase builds.
     */
    public float phase;
    public Listener listener;

    public GraffitiView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setDither(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (path == null) {
            return;
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps touches from reaching the views beneath while the
        // drawing is shown.
        return true;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // Reveals the path by shrinking the dash offset as the fraction grows.
    public void setPhase(float animationFraction) {
        float mPhase = phase;
        // The offset moves from phase down to 0, for example phase 400 with fraction 0.25 gives
        // offset 300, so a path no longer than phase goes from hidden to fully drawn.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{mPhase, mPhase}, mPhase * (1 - animationFraction));
        // Only the paint changes here; the view is not invalidated by this method.
        paint.setPathEffect(dashPathEffect);
    }
}
