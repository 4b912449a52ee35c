package beforeafter.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.Objects;

import utils.SizeFormatter;
import logging.Logger;

/**
 * Two sources are equal when their imagePath matches, and hashCode follows the same rule.
 */
public final class BigImageSource extends ImageSource {
    public static final Logger LOG = new Logger("BigImageBeforeAfterImageSource");
    public final String imagePath;
    public Bitmap sampledBitmap;
    public BitmapRegionDecoder regionDecoder;
    public BitmapFactory.Options decodeOptions;
    public int rotateDegree;
    public int originalWidth;
    public int originalHeight;
    public float initialScale;
    public final Rect visibleRect;
    public final Rect sourceRect;
    public Bitmap scratchBitmap;
    public Bitmap thumbnail;
    public Canvas thumbnailCanvas;

    public BigImageSource(String imagePath) {
        this.visibleRect = new Rect();
        this.sourceRect = new Rect();
        this.imagePath = imagePath;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes, so no other class equals a BigImageSource.
        if (obj == null || BigImageSource.class != obj.getClass()) {
            return false;
        }
        BigImageSource beforeAfterImageSource = (BigImageSource) obj;
        return Objects.equals(this.imagePath, beforeAfterImageSource.imagePath);
    }

    public final Bitmap createThumbnailBitmap(RectF rectF) {
        // For 90 and 270 degrees the bitmap's sides swap, plus 10 px each. A 300x200 rect rotated
        // 90 gives a 210x310 bitmap.
        return rotateDegree == 90 || rotateDegree == 270
                ? Bitmap.createBitmap(((int) rectF.height()) + 10, ((int) rectF.width()) + 10,
                decodeOptions.inPreferredConfig)
                : Bitmap
                        .createBitmap(((int) rectF.width()) + 10, ((int) rectF.height()) + 10,
                                decodeOptions.inPreferredConfig);
    }

    /**
     * The previous thumbnail is recycled before it is replaced, and thumbnailCanvas must already
     * exist.
     */
    public final void updateThumbnail(RectF oldBoundsF) {
        Bitmap bitmap = thumbnail;
        if (bitmap != null) {
            bitmap.recycle();
        }
        thumbnail = createThumbnailBitmap(oldBoundsF);
        thumbnailCanvas.setBitmap(thumbnail);
        float scaleX = oldBoundsF.width() / ((float) originalWidth);
        float scaleY = oldBoundsF.height() / ((float) originalHeight);
        // Fit scale: the smaller of the two ratios. Bounds 1080x1920 with an original of 4000x3000
        // give 0.27 and 0.64, so 0.27. The original width is used whatever the rotation.
        initialScale = Math.min(scaleX, scaleY);
    }

    public final void logInfo() {
        LOG.debug("ImageFilePath: " + imagePath);
        LOG.debug("RotateDegree: " + rotateDegree);
        LOG.debug("OriginalBitmapSize: " + originalWidth + "x" + originalHeight);
        LOG.debug("InitialScale: " + initialScale);
        // sampledBitmap must be set before this is called.
        LOG.debug("ThumbnailBitmapSize: " + sampledBitmap.getWidth() + "x" + sampledBitmap.getHeight() +
                ", RAM size: " +
                SizeFormatter
                        .format(1, sampledBitmap.getByteCount()));
    }

    @Override
    public final int hashCode() {
        // Uses only imagePath, matching equals.
        return Objects.hash(imagePath);
    }
}
