/*
 * Slides a top bar up above the parent's top edge as vertical nested scrolling moves down, and
 * back down as it reverses. onStartNestedScroll only accepts vertical scrolls from a
 * CollapsibleScrollView. The view must have moved more than 10 past its initial offset, or the bar
 * must already be partly hidden. onNestedPreScroll moves the bar and reports the distance used,
 * and onLayoutChild keeps the parent's default placement.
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
 * {@link CoordinatorLayout.Behavior} that moves a top bar up out of view
 * while the nested content is scrolled, and back down again.
 */
public class NestedTopBarLayoutBehavior extends CoordinatorLayout.Behavior<View> {

    public NestedTopBarLayoutBehavior(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull View child,
                                       View directTargetChild,
                                       @NonNull View target,
                                       int nestedScrollAxes,
                                       int type) {
        // A negative top means the bar is partly hidden, so it can be scrolled back into view.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0
                && target instanceof CollapsibleScrollView
                && (((CollapsibleScrollView) target).currentOffset > ((CollapsibleScrollView) target).initialOffset + 10.0F
                || child.getTop() < 0);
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
        final int top = child.getTop();
        // The top is clamped to [-height, 0]: with top 0, height 120 and dy 50 the new top is -50
        // and 50 is consumed; from top -100 with dy 100 it stops at -120, consuming only 20. A
        // negative dy brings the bar back toward 0.
        consumed[1] = top - MathUtils.clamp(top - dy, -childHeight, 0);

        // Because the distance is reported in consumed, the scrolling view only receives the
        // remainder of dy.
        ViewCompat.offsetTopAndBottom(child, -consumed[1]);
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

    public interface TopBarScrollCallback  {
    }

}
