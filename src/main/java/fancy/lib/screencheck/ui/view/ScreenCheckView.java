package fancy.lib.screencheck.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Fills the screen with one solid colour at a time, to spot dead or stuck pixels. Once it is made
 * clickable, a swipe to the left shows the next colour and one to the right the previous;
 * swiping past the last colour ends the check. A tap stays a click.
 */
public final class ScreenCheckView extends View {
    public static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK, Color.GRAY};
    public int colorIndex;
    public boolean swipeEnabled;
    /** Told with the new index when the colour changes. */
    public ColorListener colorListener;
    /** Runs when the user swipes past the last colour. */
    public Runnable onFinished;
    private final GestureDetector gestureDetector;

    public interface ColorListener {
        void onColorChanged(int index);
    }

    public ScreenCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(COLORS[0]);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                if (velocityX < 0) {
                    nextColor();
                } else {
                    previousColor();
                }
                return true;
            }
        });
    }

    public void setIsClickable(boolean clickable) {
        swipeEnabled = clickable;
    }

    public void nextColor() {
        if (colorIndex == COLORS.length - 1) {
            if (onFinished != null) {
                onFinished.run();
            }
            return;
        }
        showColor(colorIndex + 1);
    }

    public void previousColor() {
        if (colorIndex > 0) {
            showColor(colorIndex - 1);
        }
    }

    private void showColor(int index) {
        colorIndex = index;
        setBackgroundColor(COLORS[index]);
        if (colorListener != null) {
            colorListener.onColorChanged(index);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
