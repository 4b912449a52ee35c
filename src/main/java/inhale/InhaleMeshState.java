package inhale;

import android.view.animation.Interpolator;

/**
 * Geometry of the exit "inhale" animation: the view size, the bitmap's height scaled to the view's
 * width, the mesh points, and the curve each side edge follows as the page is drawn in.
 */
public final class InhaleMeshState {
    public float width;
    public float height;
    public float scaledHeight;
    public Interpolator interpolator;
    public float[] points;

    /** One side edge of the page: it moves from x = from (top) to x = to over length pixels. */
    public final class Segment {
        public final InhaleMeshState owner = InhaleMeshState.this;
        public final float from;
        public final float to;
        public final float length;

        public Segment(float from, float to, float length) {
            this.from = from;
            this.to = to;
            this.length = length;
        }
    }
}
