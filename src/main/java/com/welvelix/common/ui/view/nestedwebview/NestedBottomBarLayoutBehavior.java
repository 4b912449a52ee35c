/*
 * Slides a bottom bar down below the parent's bottom edge as vertical nested scrolling moves down,
 * and back up as it reverses. onStartNestedScroll only accepts vertical scrolls from a
 * CollapsibleScrollView. The view must have moved more than 10 past its initial offset, or the bar
 * must already be partly hidden. onNestedPreScroll then shifts the bar by dy within a clamped
 * range, and onLayoutChild keeps the parent's default placement.
 */
package com.welvelix.common.ui.view.nestedwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;

import nestedscroll.CollapsibleScrollView;

/**
 * {@link CoordinatorLayout.Behavior} that moves a bottom bar down out of view
 * while the nested content is scrolled, and back up again.
 */
public class NestedBottomBarLayoutBehavior extends CoordinatorLayout.Behavior<View> {

    public NestedBottomBarLayoutBehavior(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull View child,
                                       @NonNull View directTargetChild,
                                       @NonNull View target,
                                       int nestedScrollAxes,
                                       int type) {
        // The second clause lets the bar follow the scroll back up even once the content has
        // returned near its initial offset.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0
                && target instanceof CollapsibleScrollView
                && (((CollapsibleScrollView) target).currentOffset > ((CollapsibleScrollView) target).initialOffset + 10.0F
                || child.getBottom() > coordinatorLayout.getHeight());
    }

    @Override
    public final void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                  @NonNull View child,
                                  @NonNull View target,
                                  int dx,
                                  int dy,
                                  @NonNull int[] consumed,
                                  int type) {
        final int childHeight = child.getHeight();

        // The bar's bottom is kept between the parent's height (fully shown) and parent height
        // plus bar height (fully hidden), e.g. parent 1000 and bar 100 give [1000, 1100]; with the
        // bottom at 1000 and dy 30, the bar moves down 30.
        int maxOffsetTop = childHeight + coordinatorLayout.getHeight();
        final int newBottom = MathUtils.clamp(child.getBottom() + dy, coordinatorLayout.getHeight(), maxOffsetTop);
        // consumed is left untouched, so the scrolling view still receives the full dy.
        ViewCompat.offsetTopAndBottom(child, newBottom - child.getBottom());
    }

    @Override
    public final boolean onLayoutChild(@NonNull CoordinatorLayout parent,
                                 @NonNull View child,
                                 int layoutDirection) {
        // Returning true tells CoordinatorLayout the child has been laid out, after the parent's
        // default placement.
        parent.onLayoutChild(child, layoutDirection);
        return true;
    }

    public interface BottomBarScrollCallback {
    }
}
