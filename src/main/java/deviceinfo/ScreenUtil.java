package deviceinfo;

import android.content.Context;
import android.graphics.Point;

import utils.BitmapUtils;

/**
 * Screen facts shown on the device status screen.
 */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    /** Full display size in pixels, e.g. "1080 x 2400". */
    public static String getScreenResolution(Context context) {
        Point size = BitmapUtils.getScreenSize(context);
        return size.x + " x " + size.y;
    }
}
