/*
 * Keeps an ancestor from taking over a horizontal drag while the first child can still scroll that
 * way. On down it records the touch point. On each move it compares the travel with the child's
 * horizontal scrollability. If the drag is mostly sideways and the child can follow it, it asks
 * ancestors not to intercept until up or cancel. Every event is still passed on to
 * RelativeLayout's normal dispatch.
 */
package fancy.security.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class HomeButtonRelativeLayout extends RelativeLayout {
    public float downX;
    public float downY;

    public HomeButtonRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Coordinates are rounded by adding 0.5 and truncating, so 10.6 becomes 11; the
                // move branch rounds the same way, so the deltas compare like with like.
                downX = (int) (e.getX() + 0.5f);
                downY = (int) (e.getY() + 0.5f);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) (e.getX() + 0.5f);
                int moveY = (int) (e.getY() + 0.5f);

                float deltaX = (float) (moveX - downX);
                float deltaY = (float) (moveY - downY);

                // Only the first child is consulted, so this layout needs at least one child.
                View child = getChildAt(0);
                boolean isChildViewScrollToLeft = child.canScrollHorizontally(-1);
                boolean isChildViewScrollToRight = child.canScrollHorizontally(1);
                boolean scrollView = false;
                // A positive deltaX is a finger moving right, which scrolls content toward its
                // left edge, hence canScrollHorizontally(-1).
                if (isChildViewScrollToLeft && deltaX > 0) {
                    scrollView = true;
                }
                if (isChildViewScrollToRight && deltaX < 0) {
                    scrollView = true;
                }

                // Example: down at (100, 50) and move to (140, 60) gives deltaX 40 against deltaY
                // 10, so the request is made if the child can scroll left; a move to (110, 80) is
                // mostly vertical and leaves the parent free to intercept.
                if (Math.abs(deltaX) > Math.abs(deltaY) && scrollView) {
                    // 因为父亲ViewGroup有各种特殊实现,而且父类无法预测子类是否会操作touch事件,所以要主动告知它：不要拦截touch事件
                    requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_UP:
                // Clearing the flag at gesture end lets ancestors intercept again on the next
                // gesture.
                requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                requestDisallowInterceptTouchEvent(false);
                break;
            default:
                // Do nothing
                break;
        }
        return super.dispatchTouchEvent(e);
    }

}
