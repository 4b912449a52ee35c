/*
 * Handles fast-scroll touches for a RecyclerView and also serves as a LazyValue whose get() hands
 * the same field to h_2.d_2.c. Which role works depends on what the constructor received; the
 * other role's cast throws ClassCastException. A press inside the visible thumb starts a drag and
 * records the finger y and the thumb offset. Each move turns the new thumb offset into a fraction
 * of the track and jumps the list to the matching item, and release or cancel ends the drag.
 */
package lambdas;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fastscroll.FastScroller;
import fastscroll.RecyclerViewHelper;

import io.bidmachine.h_2;
import io.bidmachine.utils.lazy.LazyValue;

import androidx.core.math.MathUtils;

public final class FastScrollTouchValue implements LazyValue {

    // Either the fast scroller used by handleTouchEvent or the source resolved by get()
    public final Object scroller;

    public FastScrollTouchValue(Object scroller) {
        this.scroller = scroller;
    }


    @Override
    public Object get() {
        // Casts to h_2, so this only works when the instance was built with an h_2.
        return h_2.d_2.c((h_2)scroller);
    }

    public boolean handleTouchEvent(MotionEvent ev) {
        FastScroller fastScroller = (FastScroller) scroller;

        View view = fastScroller.view;
        View handle = fastScroller.thumbView;

        // A disabled scroller changes no state and returns false, leaving the event to the list
        // itself.
        if (!fastScroller.enabled) {
            return false;
        }
        float x = ev.getX();
        float y = ev.getY();
        fastScroller.getPadding();
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A thumb with alpha 0 cannot start a drag; the negated comparison also rejects a
                // NaN alpha.
                if (!(handle.getAlpha() > 0.0F)) {
                    break;
                }
                int translationX = view.getScrollX();
                int translationY = view.getScrollY();
                // Thumb bounds are shifted by the view's scroll to match the event coordinates,
                // and the press must pass the target test on both axes.
                if (fastScroller.isInTouchTarget(handle.getLeft() - translationX, x, handle.getRight() - translationX, view.getWidth()) && fastScroller.isInTouchTarget(handle.getTop() - translationY, y, handle.getBottom() - translationY, view.getHeight())) {
                    // The start y and start thumb offset are stored so that moves are measured
                    // relative to where the drag began, not from the finger's absolute position.
                    fastScroller.downY = y;
                    fastScroller.dragStartThumbOffset = fastScroller.thumbOffset;
                    fastScroller.setDragging(true);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (fastScroller.dragging) {
                    // Example: downY 300, y 350 and start offset 100 give scrollTo 150. With
                    // height 1000, no padding and thumbHeight 100, the track is 900, so the offset
                    // stays 150 and the fraction is about 0.167.
                    int deltaY = (int) (y - fastScroller.downY);
                    int scrollTo = fastScroller.dragStartThumbOffset + deltaY;
                    Rect padding = fastScroller.getPadding();
                    int trackLength = view.getHeight() - padding.top - padding.bottom - fastScroller.thumbHeight;
                    int thumbOffset = MathUtils.clamp(scrollTo, 0, trackLength);
                    FastScroller.ViewHelper viewHelper = fastScroller.viewHelper;
                    float fraction = (float) thumbOffset / trackLength;
                    RecyclerViewHelper recyclerViewHelper = (RecyclerViewHelper) viewHelper;
                    RecyclerView recyclerView = recyclerViewHelper.recyclerView;
                    // Any running fling is stopped first so it cannot override the jump below.
                    recyclerView.stopScroll();
                    if (recyclerViewHelper.uniformItemHeight) {
                        // Example: range 5000, height 1000, fraction 0.25 and paddingTop 0 give
                        // offset 1000. With a first child 200 px tall including decorations and
                        // margins, position is 5 and positionOffset is 0.
                        int offset = (int) ((recyclerView.computeVerticalScrollRange() - recyclerView.getHeight()) * fraction) - recyclerView.getPaddingTop();
                        Rect tempRect = recyclerViewHelper.tempRect;
                        int itemHeight;
                        if (recyclerView.getChildCount() == 0) {
                            itemHeight = 0;
                        } else {
                            recyclerView.getDecoratedBoundsWithMargins(recyclerView.getChildAt(0), tempRect);
                            itemHeight = tempRect.height();
                        }
                        // Math.max keeps the position at 0 when top padding makes offset negative.
                        // Integer division truncates, so offset 1050 gives position 5 and
                        // positionOffset -50, shifting item 5 up by 50 px.
                        int position = Math.max(0, offset / itemHeight);
                        int positionOffset = itemHeight * position - offset;
                        LinearLayoutManager manager = recyclerViewHelper.getLinearLayoutManager();
                        if (manager != null) {
                            // For a GridLayoutManager the position is multiplied by the manager's
                            // b field before scrolling.
                            manager.scrollToPositionWithOffset(manager instanceof GridLayoutManager
                                    ? position * ((GridLayoutManager) manager).b : position, positionOffset - recyclerView.getPaddingTop());
                        }
                    } else {
                        LinearLayoutManager manager = recyclerViewHelper.getLinearLayoutManager();
                        if (manager != null) {
                            // A thumb at the top of the track jumps straight to item 0 with no
                            // offset.
                            if (fraction <= 0.0F) {
                                manager.scrollToPositionWithOffset(0, 0);
                            } else {
                                RecyclerView.o_2 adapter = recyclerViewHelper.getAdapter();
                                int itemCount;
                                if (adapter == null) {
                                    itemCount = 0;
                                } else {
                                    itemCount = adapter.getItemCount();
                                }
                                // Example: 100 items, fraction 0.5, range 5000 and height 1000
                                // give round(100*0.5*4000/5000) = 40. A fraction of 1 or more
                                // picks the last item, and the result is clamped to the item
                                // range.
                                manager.scrollToPositionWithOffset(MathUtils.clamp(fraction >= 1.0F ? itemCount - 1
                                        : Math.round(itemCount * fraction * (recyclerView.computeVerticalScrollRange() - recyclerView.getHeight())
                                        / recyclerView.computeVerticalScrollRange()), 0, itemCount - 1), -recyclerView.getPaddingTop());
                            }
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Lifting or cancelling ends any drag, wherever the finger is.
                fastScroller.setDragging(false);
                break;
        }

        // True only while dragging, so a press outside the thumb returns false.
        return fastScroller.dragging;
    }
}
