/*
 * Static helpers for a hash mix, RelativeLayout parameters and joined warning logs; the class also
 * serves as a ListenerList action.
 */
package app.analytics;

import android.widget.RelativeLayout;

import io.bidmachine.media3.common.util.Log;

import playback.PlaybackListener;
import util.ListenerList;

public final class LayoutHelper implements ListenerList.Action {
    public static int combineHash(int value, int offset, int multiplier) {
        // Example: value 7, offset 1 and multiplier 31 give (7 + 1) * 31 = 248; large products
        // wrap as int.
        return (Integer.hashCode(value) + offset) * multiplier;
    }

    public static RelativeLayout.LayoutParams createCenteredParams(int width, int height, int centerInParent) {

        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(width, height);
        // The third argument is added as a rule verb with no anchor view.
        layoutParams.addRule(centerInParent);
        return layoutParams;
    }

    public static void logWarning(String message, String detail, String tag) {
        Log.w(tag, new StringBuilder(message).append(detail).toString());
    }

    @Override
    public void invoke(Object value) {
        ((PlaybackListener) value).getClass();
    }
}
