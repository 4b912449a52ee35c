package viewutils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * View helpers.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Grows the area that takes the view's touches by the given pixels on each side, through a
     * TouchDelegate on its parent, once the view is laid out. The parent holds one delegate, so
     * the last view expanded in a parent wins.
     */
    public static void expandTouchArea(final int extraPx, final View view) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.inset(-extraPx, -extraPx);
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }
}
