package app.platform;

import android.graphics.Bitmap;
import android.graphics.RecordingCanvas;

/**
 * Platform wrapper for {@link RecordingCanvas#drawBitmap}, drawing at the origin without a paint.
 */
public final class CanvasBitmapDrawer {

    public static void drawBitmap(RecordingCanvas recordingCanvas, Bitmap bitmap) {
        // The bitmap's top-left corner goes at the origin, and the null paint means default
        // drawing.
        recordingCanvas.drawBitmap(bitmap, 0, 0, null);
    }
}
