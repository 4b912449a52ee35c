package fancy.lib.common.ui.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

/**
 * A scan line drawn at {@link #SCAN_POSITION}; app.runnables.MiscActionRunnable (case 2) runs its
 * endless back-and-forth scan, or, once finishMode or finishState is set, one pass up and down.
 */
public class ScanAnimationView extends View {
    public static final Property<ScanAnimationView, Integer> SCAN_POSITION =
            new Property<ScanAnimationView, Integer>(Integer.class, "scanPosition") {
                @Override
                public Integer get(ScanAnimationView view) {
                    return view.scanPosition;
                }

                @Override
                public void set(ScanAnimationView view, Integer value) {
                    view.scanPosition = value;
                    view.invalidate();
                }
            };

    public int finishMode;
    public int finishState;
    public ValueAnimator loopAnimator;
    public AnimatorSet finishAnimator;
    public Drawable scanLineDrawable;
    /** The top of the scan line, in pixels from the view's top. */
    public int scanPosition;

    public ScanAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scanLineDrawable != null) {
            scanLineDrawable.setBounds(0, scanPosition, getWidth(), scanPosition + scanLineDrawable.getIntrinsicHeight());
            scanLineDrawable.draw(canvas);
        }
    }
}
