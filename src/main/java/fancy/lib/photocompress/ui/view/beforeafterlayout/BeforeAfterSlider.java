package fancy.lib.photocompress.ui.view.beforeafterlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import beforeafter.render.DraggableSliderTouchListener;
import beforeafter.render.HorizontalSliderTouchListener;

/**
 * The split line of a before/after view with a round handle. Dragging the line moves the split
 * sideways; dragging the handle also moves the handle up and down the line.
 */
public class BeforeAfterSlider extends FrameLayout {
    /** Handle diameter, in dp. */
    public static final int DEFAULT_HANDLE_SIZE = 40;

    public float lastTouchX;
    public float lastTouchY;
    public final View handle;
    /** Bounds of the handle's upward distance from its place at the bottom, in px. */
    public float minHandleOffset;
    public float maxHandleOffset;
    public SliderListener sliderListener;
    private final int handleSizePx;

    public BeforeAfterSlider(Context context) {
        this(context, null);
    }

    public BeforeAfterSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        handleSizePx = Math.round(DEFAULT_HANDLE_SIZE * density);
        View line = new View(context);
        line.setBackgroundColor(Color.WHITE);
        addView(line, new LayoutParams(Math.max(1, Math.round(2 * density)), LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL));
        handle = new View(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        circle.setStroke(Math.round(2 * density), Color.DKGRAY);
        handle.setBackground(circle);
        LayoutParams handleParams = new LayoutParams(handleSizePx, handleSizePx, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        handleParams.bottomMargin = handleSizePx;
        addView(handle, handleParams);
        setOnTouchListener(new HorizontalSliderTouchListener(this));
        handle.setOnTouchListener(new DraggableSliderTouchListener(this));
    }

    /** The slider is as wide as its handle, and as tall as the view it splits. */
    public final int getHandleSize() {
        return handleSizePx;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        minHandleOffset = 0f;
        maxHandleOffset = Math.max(0f, h - 3f * handleSizePx);
    }

    /** A horizontal move in px as a change of the split position (a fraction of the parent's width). */
    public final float toSliderOffset(float dx) {
        View parent = (View) getParent();
        return parent == null || parent.getWidth() == 0 ? 0f : dx / parent.getWidth();
    }

    /** Centres the slider on the split position, a fraction of the parent's width. */
    public final void setSliderPosition(float position) {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float clamped = Math.max(0f, Math.min(1f, position));
        setTranslationX(clamped * parent.getWidth() - getLeft() - getWidth() / 2f);
    }

    /** Hears slider moves. */
    public interface SliderListener {
        /** horizontalOffset: the move as a fraction of the width. */
        void onSlide(float horizontalOffset);
    }
}
