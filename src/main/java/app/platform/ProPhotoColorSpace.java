package app.platform;

import android.app.NotificationChannel;
import android.graphics.ColorSpace;

/**
 * Covers two independent calls in one shim:
 * the {@code ColorSpace.Named.PRO_PHOTO_RGB} entry
 * and the {@link android.app.NotificationChannel#setLockscreenVisibility} call.
 */
public final class ProPhotoColorSpace {

    // --- ColorSpace.Named.PRO_PHOTO_RGB ---

    public static ColorSpace getProPhotoRgbColorSpace() {
        // Has nothing to do with the notification method below; the two only share this class.
        return ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB);
    }

    // --- NotificationChannel.setLockscreenVisibility(VISIBILITY_*) ---

    public static void setLockscreenVisibility(NotificationChannel channel) {
        // Always sets public visibility. Callers cannot choose another level through this method.
        channel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PUBLIC);
    }
}
