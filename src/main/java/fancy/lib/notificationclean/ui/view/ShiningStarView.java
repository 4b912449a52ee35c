/*
 * Draws eight star bitmaps, each with its own position, size, scale and alpha. The constructor
 * seeds positions from fixed pixel coordinates, and onMeasure replaces them with fractions of the
 * measured size once both dimensions are positive, while sizes keep their pixel values. onDraw
 * scales each star around its own centre and applies its alpha, so any change to Star fields
 * changes how the next frame looks.
 */
package fancy.lib.notificationclean.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;

public class ShiningStarView extends View {

    public final ArrayList<Star> stars = new ArrayList<>();
    public final Paint paint = new Paint();
    public final Rect bounds = new Rect();

    /**
     * Decoded once per view; onDraw draws nothing if decoding returned null.
     */
    public final Bitmap starBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_star);
    public ValueAnimator animator;

    /**
     * Rows of {left, top, size} in pixels, used until the first measure with a positive size.
     */
    public static final int[][] initialPositions = {
            {120, 80, 66},
            {240, 160, 50},
            {120, 240, 45},
            {360, 420, 66},
            {120, 400, 90},
            {360, 100, 66},
            {500, 160, 90},
            {400, 240, 100}};
    /**
     * Rows of {x ratio, y ratio, size} matching initialPositions row by row; only the first two
     * columns are read, so the third has no effect.
     */
    public static final float[][] positionRatios = {
            {0.1f, 0.2f, 66},
            {0.2f, 0.4f, 50},
            {0.3f, 0.7f, 45},
            {0.4f, 0.3f, 66},
            {0.65f, 0.65f, 90},
            {0.5f, 0.5f, 66},
            {0.8f, 0.3f, 90},
            {0.75f, 0.8f, 100}};

    public ShiningStarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final int length = initialPositions.length;
        for (int i = 0; i < length; i++) {
            Star star = new Star();
            star.left = initialPositions[i][0];
            star.top = initialPositions[i][1];
            star.size = initialPositions[i][2];
            star.scale = 1;
            // Alpha starts at 0, so every star is fully transparent until something raises it.
            star.alpha = 0;
            stars.add(star);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (starBitmap == null) {
            return;
        }
        for (Star star : stars) {
            canvas.save();
            int left = star.left;
            int top = star.top;
            // The bounds form a square with size on each side, and drawBitmap scales the whole
            // bitmap into it.
            bounds.set(left, top, left + star.size, top + star.size);

            // Scale around the star's center
            float scaleCenterX = star.left + star.size / 2.0f;
            float scaleCenterY = star.top + star.size / 2.0f;
            // Scaling about the centre keeps the star in place: left 120 and size 66 give centre
            // 153, and scale 0.5 draws it from 136.5 to 169.5.
            canvas.scale(star.scale, star.scale, scaleCenterX, scaleCenterY);

            // Truncated to an int because Paint.setAlpha takes 0..255.
            int alpha = (int) star.alpha;
            paint.setAlpha(alpha);

            canvas.drawBitmap(starBitmap, null, bounds, paint);
            // Restoring undoes this star's scale, so the next star is drawn unscaled.
            canvas.restore();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        if (measuredWidth > 0 && measuredHeight > 0) {
            // positionRatios is indexed by star index, so there must be no more stars than its
            // eight rows.
            for (int i = 0; i < stars.size(); i++) {
                Star star = stars.get(i);
                float[] ratios = positionRatios[i];
                star.left = (int) (measuredWidth * ratios[0]);
                // For example, width 1000, height 800 and ratios 0.65 and 0.65 give left 650 and
                // top 520.
                star.top = (int) (measuredHeight * ratios[1]);
            }
        }
    }

    public static final class Star {
        public float scale;
        public float alpha;
        public int size;
        public int top;
        public int left;
    }
}
