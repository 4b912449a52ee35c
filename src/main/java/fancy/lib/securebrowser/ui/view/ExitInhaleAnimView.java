/*
 * Draws a bitmap warped through a 41 by 41 vertex mesh so that, as progress rises from 0, the
 * image narrows and slides downward. onMeasure records the view size and interpolator into the
 * shared InhaleMeshState. setBitmap stores the image and its scaled height. setProgress stores the
 * step and invalidates, so onDraw rebuilds every vertex from the current progress and passes the
 * stored bitmap to drawBitmapMesh.
 */
package fancy.lib.securebrowser.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import inhale.InhaleMeshState;

public class ExitInhaleAnimView extends View {
    public static final int INITIAL_STATE;
    public Bitmap bitmap;
    public InhaleAnimListener listener;
    public final InhaleMeshState meshState;
    public final Paint paint;
    public float progress;
    public ValueAnimator animator;

    public interface InhaleAnimListener {
    }

    static {
        INITIAL_STATE = 0;
    }

    public ExitInhaleAnimView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.meshState = new InhaleMeshState();
    }

    public void setExitInhaleAnimListener(InhaleAnimListener listener2) {
        this.listener = listener2;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // A zero-sized measure leaves the previous mesh state unchanged.
        if (measuredWidth > 0 && measuredHeight > 0) {
            InhaleMeshState inhaleMeshState = this.meshState;
            inhaleMeshState.width = measuredWidth;
            inhaleMeshState.height = measuredHeight;
            inhaleMeshState.interpolator = new AccelerateDecelerateInterpolator();
            Bitmap bitmap2 = this.bitmap;
            if (bitmap2 != null) {
                // The scaled height is the bitmap height times the ratio of view width to bitmap
                // width. For example, a view 1080 wide and a bitmap of 540 by 960 give 2 × 960 =
                // 1920.
                this.meshState.scaledHeight = (this.meshState.width / bitmap2.getWidth()) * this.bitmap.getHeight();
            }
        }
    }

    public void setBitmap(Bitmap bitmap2) {
        this.bitmap = bitmap2;
        this.meshState.scaledHeight = (this.meshState.width / this.bitmap.getWidth()) * this.bitmap.getHeight();
    }

    public void setProgress(float progress2) {
        this.progress = progress2;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float progress = this.progress;
        InhaleMeshState meshState = this.meshState;
        InhaleMeshState.Segment leftSegment;
        InhaleMeshState.Segment rightSegment;
        // Up to progress 0.6 the edges close in: the left segment is built from 0 and a value
        // rising to 0.4 × width, and the right from width and a value falling from 1.1 × width to
        // 0.6 × width. For example, width 1000 at progress 0.3 gives 200 and 0.3 × 500 / 0.6 + 600
        // = 850. Past 0.6 these values stay fixed and only the downward slide continues.
        if (progress <= 0.6f) {
            float width = meshState.width;
            float height = meshState.height;
            leftSegment = meshState.new Segment(0.0f, progress / 0.6f * (0.4f * width), height);
            rightSegment = meshState.new Segment(width, (0.6f - progress) * (0.5f * width) / 0.6f + width * 0.6f, height);
        } else {
            float width = meshState.width;
            float height = meshState.height;
            leftSegment = meshState.new Segment(0.0f, 0.4f * width, height);
            rightSegment = meshState.new Segment(width, 0.6f * width, height);
        }
        // The whole mesh slides down by progress × view height; for example, 0.5 on an 1800 px
        // view shifts every row by 900 px.
        float offset = meshState.height * progress;
        if (meshState.points == null) {
            // 41 × 41 vertices × 2 coordinates = 3362 floats, allocated once and reused on every
            // frame.
            meshState.points = new float[3362];
        }
        float[] points = meshState.points;
        int index = 0;
        // 41 x 41 mesh vertices, each an (x, y) pair
        for (int row = 0; row <= 40; row++) {
            for (int column = 0; column <= 40; column++) {
                // Each row's y spreads the scaled bitmap height over 40 steps plus the slide
                // offset. Each edge's x then comes from feeding y over the segment length through
                // the accelerate-decelerate interpolator and mapping the result between the
                // segment's from and to values.
                float y = meshState.scaledHeight * row / 40.0f + offset;
                float leftX = leftSegment.owner.interpolator.getInterpolation(y / (leftSegment.length - 0.0f)) * (leftSegment.to - leftSegment.from) + leftSegment.from;
                float rightX = rightSegment.owner.interpolator.getInterpolation(y / (rightSegment.length - 0.0f)) * (rightSegment.to - rightSegment.from) + rightSegment.from;
                // Columns are spaced evenly between the two edges, so column 0 sits on the left
                // edge and column 40 on the right.
                points[index] = (rightX - leftX) * column / 40.0f + leftX;
                points[index + 1] = y;
                index += 2;
            }
        }
        // 40 by 40 mesh cells match the 41 by 41 vertices; no colors array is passed.
        canvas.drawBitmapMesh(this.bitmap, 40, 40, points, 0, null, 0, this.paint);
    }
}
