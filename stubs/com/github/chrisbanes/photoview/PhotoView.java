/*
 * Stand-in for the PhotoView library (com.github.chrisbanes:PhotoView is not on Maven Central): an
 * ImageView that fits its picture and zooms it with a pinch, between 1x and 3x. Only the members
 * the app calls.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector detector;
    private float scale = 1f;
    private OnScaleChangedListener scaleListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float factor = Math.max(1f / scale, Math.min(d.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                zoomMatrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                apply();
                if (scaleListener != null) {
                    scaleListener.onScaleChange(factor, d.getFocusX(), d.getFocusY());
                }
                return true;
            }
        });
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        scaleListener = listener;
    }

    public float getScale() {
        return scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Single taps still reach the click listener.
        return super.onTouchEvent(event) || detector.isInProgress();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Centres the picture inside the view and resets the zoom. */
    private void fit() {
        Drawable drawable = getDrawable();
        scale = 1f;
        zoomMatrix.reset();
        baseMatrix.reset();
        if (drawable != null && getWidth() > 0 && getHeight() > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void apply() {
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(zoomMatrix);
        setImageMatrix(matrix);
    }
}
