/*
 * Shows one side of a before/after comparison for an image file that may be much larger than the
 * view. prepare reads the size and EXIF rotation, opens a region decoder, and renders a sampled
 * copy into an unrotated thumbnail scaled by initialScale. draw clips to its side of the split
 * line and maps either that thumbnail or a freshly decoded region of the original through a
 * rotation-and-display matrix. Matrix and RectF objects are borrowed from the shared
 * MatrixRectPool and returned after each use. prepare must run before draw, and release frees the
 * bitmaps and the decoder.
 */
package beforeafter.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;

import java.io.IOException;
import java.util.Objects;

import utils.SizeFormatter;
import logging.Logger;

public final class BigImageSource extends ImageSource {
    public static final Logger LOG = new Logger("BigImageBeforeAfterImageSource");
    public final String imagePath;
    /**
     * Copy decoded with a power-of-two inSampleSize in prepare; it is the source drawn into the
     * thumbnail.
     */
    public Bitmap sampledBitmap;
    public BitmapRegionDecoder regionDecoder;
    /**
     * Built in prepare and reused by drawRegion, whose inSampleSize is also part of the cache key
     * for scratchBitmap.
     */
    public BitmapFactory.Options decodeOptions;
    public int rotateDegree;
    public int originalWidth;
    public int originalHeight;
    /**
     * Ratio of view pixels to original pixels at fit; every intermediate coordinate space here is
     * the original scaled by this factor.
     */
    public float initialScale;
    /**
     * Original-pixel area the view currently shows; sourceRect is the area that scratchBitmap
     * holds.
     */
    public final Rect visibleRect;
    public final Rect sourceRect;
    /**
     * Last region decoded from the original, reused while the visible area and sample size stay
     * the same.
     */
    public Bitmap scratchBitmap;
    public Bitmap thumbnail;
    public Canvas thumbnailCanvas;
    /** The view's pool, handed in by prepare. */
    public MatrixRectPool pool;

    public BigImageSource(String imagePath) {
        this.visibleRect = new Rect();
        this.sourceRect = new Rect();
        this.imagePath = imagePath;
    }

    /**
     * Identity rests on the path alone, so two sources for the same file are equal even before
     * prepare; hashCode matches this.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || BigImageSource.class != obj.getClass()) {
            return false;
        }
        BigImageSource beforeAfterImageSource = (BigImageSource) obj;
        return Objects.equals(this.imagePath, beforeAfterImageSource.imagePath);
    }

    /**
     * Sized to the bounds plus 10 pixels in each direction. Sides are swapped for 90 and 270
     * degrees because the thumbnail holds the image unrotated, so 1080x1920 bounds at 90 degrees
     * give 1930x1090. Needs decodeOptions to be set.
     */
    public final Bitmap createThumbnailBitmap(RectF rectF) {
        return rotateDegree == 90 || rotateDegree == 270
                ? Bitmap.createBitmap(((int) rectF.height()) + 10, ((int) rectF.width()) + 10,
                decodeOptions.inPreferredConfig)
                : Bitmap
                        .createBitmap(((int) rectF.width()) + 10, ((int) rectF.height()) + 10,
                                decodeOptions.inPreferredConfig);
    }

    public final void updateThumbnail(RectF oldBoundsF) {
        // The previous thumbnail is recycled before the new one replaces it; thumbnailCanvas must
        // already exist, which prepare ensures.
        Bitmap bitmap = thumbnail;
        if (bitmap != null) {
            bitmap.recycle();
        }
        thumbnail = createThumbnailBitmap(oldBoundsF);
        thumbnailCanvas.setBitmap(thumbnail);
        boolean swapSides = rotateDegree == 90 || rotateDegree == 270;
        float scaleX = oldBoundsF.width() / ((float) (swapSides ? originalHeight : originalWidth));
        float scaleY = oldBoundsF.height() / ((float) (swapSides ? originalWidth : originalHeight));
        // Fit scale: the smaller of the two ratios. Bounds 1080x1920 with an original of 4000x3000
        // give 0.27 and 0.64, so 0.27. For 90 and 270 degrees the original's sides are swapped first.
        initialScale = Math.min(scaleX, scaleY);
    }

    /**
     * Needs sampledBitmap to be non-null; prepare calls it only after a successful decode.
     */
    public final void logInfo() {
        LOG.debug("ImageFilePath: " + imagePath);
        LOG.debug("RotateDegree: " + rotateDegree);
        LOG.debug("OriginalBitmapSize: " + originalWidth + "x" + originalHeight);
        LOG.debug("InitialScale: " + initialScale);
        LOG.debug("ThumbnailBitmapSize: " + sampledBitmap.getWidth() + "x" + sampledBitmap.getHeight() +
                ", RAM size: " +
                SizeFormatter
                        .format(1, sampledBitmap.getByteCount()));
    }

    @Override
    public final int hashCode() {
        return Objects.hash(imagePath);
    }

    /**
     * Reads the size and EXIF rotation of the file, opens a region decoder for sharp zoomed
     * draws, decodes a sampled copy about the view's size and renders it, unrotated and scaled by
     * initialScale, into the thumbnail that draws use while the user touches the view.
     */
    @Override
    public final void prepare(boolean isBefore, MatrixRectPool pool, RectF viewBounds) {
        this.isBefore = isBefore;
        this.pool = pool;
        released = false;
        // The first pass decodes only the bounds, so no pixels are allocated; a file that cannot
        // be read leaves the sizes at zero or below, which is checked after the region decoder
        // step.
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, decodeOptions);
        originalWidth = decodeOptions.outWidth;
        originalHeight = decodeOptions.outHeight;
        // The same options are then reused for region decodes at ARGB_8888.
        decodeOptions.inJustDecodeBounds = false;
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        rotateDegree = readRotation(imagePath);
        try {
            // On failure no decoder is assigned here, and draw falls back to the thumbnail
            // whenever regionDecoder is null.
            regionDecoder = BitmapRegionDecoder.newInstance(imagePath, false);
        } catch (IOException e) {
            LOG.error("Cannot open region decoder: " + imagePath, e);
        }
        // Setting released makes draw return at once for this source.
        if (originalWidth <= 0 || originalHeight <= 0) {
            LOG.warn("Cannot decode image: " + imagePath);
            released = true;
            return;
        }
        // Picks the largest power of two for which the longer side divided by it still reaches the
        // longer view side. For an original 4000 wide and a 1920 view, 4000/2=2000 keeps 2 and
        // 4000/4=1000 stops, so the copy is about 2000x1500.
        float viewMax = Math.max(viewBounds.width(), viewBounds.height());
        int sample = 1;
        while (Math.max(originalWidth, originalHeight) / (sample * 2) >= viewMax) {
            sample *= 2;
        }
        BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
        sampleOptions.inSampleSize = sample;
        sampleOptions.inPreferredConfig = decodeOptions.inPreferredConfig;
        sampledBitmap = BitmapFactory.decodeFile(imagePath, sampleOptions);
        if (sampledBitmap == null) {
            LOG.warn("Cannot decode image: " + imagePath);
            released = true;
            return;
        }
        if (thumbnailCanvas == null) {
            thumbnailCanvas = new Canvas();
        }
        updateThumbnail(viewBounds);
        Matrix matrix = pool.matrixPool.acquire();
        // Scales the sampled copy back to original size times initialScale, using the decoded
        // sizes because they can be rounded; 2000 wide from 4000 at 0.27 gives 0.54.
        matrix.setScale(initialScale * originalWidth / sampledBitmap.getWidth(),
                initialScale * originalHeight / sampledBitmap.getHeight());
        // Filtering smooths the downscale into the thumbnail.
        thumbnailCanvas.drawBitmap(sampledBitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        pool.matrixPool.release(matrix);
        logInfo();
    }

    /**
     * Paints this source's side of the split line. While touched, or when not zoomed past the
     * thumbnail's resolution, the thumbnail is drawn; otherwise the visible part of the original is
     * decoded at the resolution the zoom needs.
     */
    @Override
    public final void draw(Canvas canvas, Matrix displayMatrix, RectF viewBounds, float sliderOffset,
                           boolean isTouching, Paint paint) {
        if (released || thumbnail == null) {
            return;
        }
        // Split position in view pixels: left 0, width 1080 and offset 0.5 give 540. The before
        // image is clipped to the left of it and the after image to the right.
        float splitX = viewBounds.left + viewBounds.width() * sliderOffset;
        // Saved so that restoreToCount at the end undoes the clip.
        int saved = canvas.save();
        if (isBefore) {
            canvas.clipRect(viewBounds.left, viewBounds.top, splitX, viewBounds.bottom);
        } else {
            canvas.clipRect(splitX, viewBounds.top, viewBounds.right, viewBounds.bottom);
        }
        // Unrotated, initialScale-scaled image coordinates -> view coordinates.
        Matrix toView = pool.matrixPool.acquire();
        toView.reset();
        float w = originalWidth * initialScale;
        float h = originalHeight * initialScale;
        // Rotation about the origin moves the image out of the positive quadrant, and each
        // translation moves it back. At 90 degrees (x, y) becomes (-y, x), so x spans -h to 0, and
        // shifting by h restores 0 to h.
        toView.postRotate(rotateDegree);
        if (rotateDegree == 90) {
            toView.postTranslate(h, 0);
        } else if (rotateDegree == 180) {
            toView.postTranslate(w, h);
        } else if (rotateDegree == 270) {
            toView.postTranslate(0, w);
        }
        // Display pan and zoom apply after the rotation.
        toView.postConcat(displayMatrix);
        // Average scale of the display matrix; values up to 1.01 count as not zoomed.
        float zoom = displayMatrix.mapRadius(1f);
        // The region path runs only when idle, zoomed and with a decoder present; if it returns
        // false, the thumbnail is drawn instead.
        if (isTouching || zoom <= 1.01f || regionDecoder == null || !drawRegion(canvas, toView, viewBounds, zoom, paint)) {
            canvas.drawBitmap(thumbnail, toView, paint);
        }
        pool.matrixPool.release(toView);
        canvas.restoreToCount(saved);
    }

    /** Decodes and draws the part of the original that the view shows; false when that fails. */
    private boolean drawRegion(Canvas canvas, Matrix toView, RectF viewBounds, float zoom, Paint paint) {
        Matrix toImage = pool.matrixPool.acquire();
        RectF visible = pool.acquireRectF();
        try {
            // A singular matrix, such as one with zero scale, cannot be inverted, so the thumbnail
            // is used.
            if (!toView.invert(toImage)) {
                return false;
            }
            visible.set(viewBounds);
            // Maps the view rectangle back into scaled image coordinates. Dividing by initialScale
            // then gives original pixels, with floor and ceil so partly visible pixels are kept:
            // at 0.27, a left edge of 27.5 becomes 101.85 and then 101.
            toImage.mapRect(visible);
            // Scaled coordinates -> original pixels.
            visibleRect.set((int) Math.floor(visible.left / initialScale), (int) Math.floor(visible.top / initialScale),
                    (int) Math.ceil(visible.right / initialScale), (int) Math.ceil(visible.bottom / initialScale));
            // Rect.intersect clips visibleRect to the image in place. No overlap means nothing of
            // the image is on screen, so true is returned and no thumbnail is drawn.
            if (!visibleRect.intersect(0, 0, originalWidth, originalHeight)) {
                return true;
            }
            // Doubles the sample while a sampled pixel still covers at most one screen pixel. At
            // initialScale 0.27 and zoom 1.5 there are 0.405 screen pixels per original pixel:
            // 0.81 at sample 2 keeps it and 1.62 at 4 stops, so sample is 2.
            int sample = 1;
            float pixelsPerOriginal = initialScale * zoom;
            while (pixelsPerOriginal * sample * 2 <= 1f) {
                sample *= 2;
            }
            // Decodes again only when the area, the sample or the cached bitmap changes; a null
            // result returns false and keeps the previous cache.
            if (!visibleRect.equals(sourceRect) || scratchBitmap == null || decodeOptions.inSampleSize != sample) {
                decodeOptions.inSampleSize = sample;
                Bitmap region = regionDecoder.decodeRegion(visibleRect, decodeOptions);
                if (region == null) {
                    return false;
                }
                if (scratchBitmap != null) {
                    scratchBitmap.recycle();
                }
                scratchBitmap = region;
                sourceRect.set(visibleRect);
            }
            Matrix regionMatrix = pool.matrixPool.acquire();
            // Maps region pixel (i, j) to original pixel left + i * sample, then to scaled
            // coordinates, then through toView to the view.
            regionMatrix.setScale(sample * initialScale, sample * initialScale);
            regionMatrix.postTranslate(sourceRect.left * initialScale, sourceRect.top * initialScale);
            regionMatrix.postConcat(toView);
            canvas.drawBitmap(scratchBitmap, regionMatrix, paint);
            pool.matrixPool.release(regionMatrix);
            return true;
        } catch (RuntimeException e) {
            LOG.error("Region decode failed: " + imagePath, e);
            return false;
        } finally {
            pool.matrixPool.release(toImage);
            pool.rectFPool.release(visible);
        }
    }

    @Override
    public final void release() {
        // Set first so draw and TaskRunnable stop using this source; the fields are nulled so a
        // later call finds nothing left to recycle.
        released = true;
        for (Bitmap bitmap : new Bitmap[]{sampledBitmap, thumbnail, scratchBitmap}) {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        sampledBitmap = null;
        thumbnail = null;
        scratchBitmap = null;
        if (regionDecoder != null) {
            regionDecoder.recycle();
            regionDecoder = null;
        }
    }

    /**
     * Only the three plain rotations map to degrees; other orientations, a missing tag and an
     * unreadable file all give 0.
     */
    private static int readRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
