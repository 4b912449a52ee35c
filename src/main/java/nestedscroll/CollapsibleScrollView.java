/*
 * Feeds each vertical touch drag to a nested scrolling parent before the WebView handles it. A
 * down event starts a vertical, touch-type nested scroll; each move dispatches the finger's travel
 * since the previous event as a pre-scroll; up or cancel ends it. The helper keeps the parent link
 * between these calls, so a dispatch reaches a parent only between start and stop. Each event also
 * refreshes the two public height fields before WebView's own handling runs.
 */
package nestedscroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * A WebView that offers its vertical drags to a nested scrolling parent first, so the browser's bars
 * can slide away while a page scrolls (NestedTopBarLayoutBehavior, NestedBottomBarLayoutBehavior).
 * currentOffset is the height of the page's content and initialOffset the view's own: only a page
 * taller than the view moves the bars.
 */
public class CollapsibleScrollView extends WebView implements NestedScrollingChild2 {
    public float currentOffset;
    public float initialOffset;
    /**
     * Holds the parent link from start to stop; every NestedScrollingChild2 method below delegates
     * to it.
     */
    private final NestedScrollingChildHelper helper = new NestedScrollingChildHelper(this);
    /**
     * Output arrays reused by each pre-scroll dispatch, so a move event allocates nothing.
     */
    private final int[] consumed = new int[2];
    private final int[] offsetInWindow = new int[2];
    /**
     * Y of the previous touch in view coordinates, corrected for how far the parent moved the
     * view.
     */
    private int lastY;

    public CollapsibleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turns the helper on; while it is off, every start and dispatch call does nothing.
        setNestedScrollingEnabled(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Sampled on each touch event, so readers see the values from the latest touch rather than
        // the current layout.
        currentOffset = computeVerticalScrollRange();
        initialOffset = getHeight();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                // Finds the parent here; if no parent accepts the vertical axis, the pre-scroll
                // dispatch sends nothing.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is the previous y minus the current y, so an upward finger move gives a
                // positive dy: lastY 500 and y 460 give 40. The consumed values are not read, and
                // the event reaches the WebView unchanged.
                dispatchNestedPreScroll(0, lastY - y, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
                // offsetInWindow[1] is how far the parent shifted this view during the dispatch.
                // Subtracting it keeps the next dy measured against the finger: y 460 with an
                // offset of -40 stores 500.
                lastY = y - offsetInWindow[1];
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel must also end the nested scroll, or the parent link would stay open.
                stopNestedScroll(ViewCompat.TYPE_TOUCH);
                break;
        }
        // Always passed on after the dispatch, so the WebView keeps its own taps, scrolling and
        // flings.
        return super.onTouchEvent(event);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        helper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return helper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return helper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        helper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return helper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow, int type) {
        return helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        return helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }
}
