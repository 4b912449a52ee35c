package beforeafter.render;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * One side of the before/after view. prepare loads it for a view of the given bounds; draw paints
 * its half of the view (left of the split for the before image, right for the after image) through
 * the view's display matrix. A released source is not drawn again.
 */
public abstract class ImageSource {
    public boolean released;
    /** True for the before image, which is drawn left of the split line. */
    public boolean isBefore;

    public abstract void prepare(boolean isBefore, MatrixRectPool pool, RectF viewBounds);

    public abstract void draw(Canvas canvas, Matrix displayMatrix, RectF viewBounds, float sliderOffset,
                              boolean isTouching, Paint paint);

    public abstract void release();
}
