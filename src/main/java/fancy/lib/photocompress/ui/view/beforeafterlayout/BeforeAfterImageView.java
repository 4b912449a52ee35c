/*
 * setImages wraps both paths in BigImageSource objects. Once the surface has a size, a load runs
 * on the single executor: it releases the old sources and passes the new ones to an
 * ImageSourceUpdater. requestDraw queues a TaskRunnable on the same executor, so loads, draws and
 * the release on detach run one at a time, in the order they were submitted. GestureHandler
 * changes displayMatrix and asks for redraws. drawLock guards surface readiness, viewBounds and
 * the pending load; lock guards releasing the sources; displayMatrix is locked on itself.
 */
package fancy.lib.photocompress.ui.view.beforeafterlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import beforeafter.render.BigImageSource;
import beforeafter.render.ImageSourceUpdater;
import beforeafter.render.LoadCallback;
import beforeafter.render.MatrixRectPool;
import beforeafter.render.TaskRunnable;
import logging.Logger;

/**
 * Shows a photo before and after compression on one surface: the before image left of the split
 * line (sliderOffset, a fraction of the width), the after image right of it. Both are panned and
 * zoomed together. Loading and drawing run on one background thread.
 */
public class BeforeAfterImageView extends SurfaceView implements SurfaceHolder.Callback {
    public static final Logger LOG = new Logger("BeforeAfterImageView");
    /** Zoom stops when one original pixel covers this many screen pixels. */
    private static final float MAX_PIXEL_ZOOM = 2f;

    /**
     * Held while the two sources are released, both on a new load and on detach.
     */
    public final Object lock = new Object();
    public BigImageSource beforeSource;
    public BigImageSource afterSource;
    public final MatrixRectPool objectPool = new MatrixRectPool();
    public final RectF viewBounds = new RectF();
    /**
     * These flags are read and written from both the UI thread and the executor thread, hence
     * volatile.
     */
    public volatile boolean sourceChanged;
    public volatile boolean loadNotified;
    /**
     * Set when a draw is queued; while it is set, further requests only raise redrawRequested
     * instead of queueing another task.
     */
    public volatile boolean isDrawing;
    public volatile boolean redrawRequested;
    public ViewSize imageSize;
    public float baseScale = 1f;
    public LoadCallback loadCallback;
    public int backgroundColor = Color.BLACK;
    public final Matrix displayMatrix = new Matrix();
    public final GestureHandler gestureHandler;
    /**
     * The split starts at the middle; setSliderOffset keeps it within 0 to 1.
     */
    public volatile float sliderOffset = 0.5f;
    /**
     * FILTER_BITMAP_FLAG smooths bitmaps that are drawn scaled.
     */
    public final Paint drawOptions = new Paint(Paint.FILTER_BITMAP_FLAG);

    /**
     * A single thread keeps loads, draws and releases from overlapping and runs them in submission
     * order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Object drawLock = new Object();
    private boolean surfaceReady;
    /** Images set before the view had a size; loaded once it has one. */
    private Runnable pendingLoad;

    public BeforeAfterImageView(Context context) {
        this(context, null);
    }

    public BeforeAfterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureHandler = new GestureHandler(context);
        getHolder().addCallback(this);
    }

    /** Loads both images; callback hears after the first draw that shows them. */
    public final void setImages(String beforePath, String afterPath, LoadCallback callback) {
        BigImageSource before = new BigImageSource(beforePath);
        BigImageSource after = new BigImageSource(afterPath);
        Runnable load = () -> {
            synchronized (lock) {
                // A previous before source equal to the new one is left unreleased; any previous
                // after source is released.
                if (beforeSource != null && !beforeSource.equals(before)) {
                    beforeSource.release();
                }
                if (afterSource != null) {
                    afterSource.release();
                }
            }
            new ImageSourceUpdater(this, before, after, callback).run();
        };
        synchronized (drawLock) {
            // Before surfaceChanged supplies a size, viewBounds is empty, so the load is parked. A
            // later setImages made before sizing replaces the parked load, so only the latest pair
            // is loaded.
            if (viewBounds.isEmpty()) {
                pendingLoad = load;
                return;
            }
        }
        executor.execute(load);
    }

    public final float getSliderOffset() {
        return sliderOffset;
    }

    /** Moves the split line; kept within the view. */
    public final void setSliderOffset(float offset) {
        // For example, 1.3 becomes 1 and -0.2 becomes 0.
        sliderOffset = Math.max(0f, Math.min(1f, offset));
        requestDraw();
    }

    /** Shows the whole image, fitted and centred; width and height are in image-space pixels. */
    public final void updateImageSize(float width, float height) {
        synchronized (displayMatrix) {
            displayMatrix.reset();
            // The reset drops any pan or zoom, and only a translation is applied. In a
            // 1080-px-wide view, an 800-px-wide image is shifted by (1080 - 800) / 2 = 140.
            displayMatrix.postTranslate((viewBounds.width() - width) / 2f, (viewBounds.height() - height) / 2f);
        }
    }

    /** Runs a draw on the background thread, or one more right after the running one. */
    public final void requestDraw() {
        synchronized (drawLock) {
            // A request made without a surface is dropped; surfaceChanged calls requestDraw again
            // once the surface has a size.
            if (!surfaceReady) {
                return;
            }
            // Requests made while a draw is queued or running are merged into one redraw flag
            // instead of piling up tasks.
            if (isDrawing) {
                redrawRequested = true;
                return;
            }
            isDrawing = true;
            redrawRequested = false;
        }
        // The task is queued outside the lock, so drawLock is not held during the executor call.
        executor.execute(new TaskRunnable(0, this, getHolder()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // GestureHandler.onTouchEvent returns true for every event, so super.onTouchEvent is not
        // reached.
        return gestureHandler.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        synchronized (drawLock) {
            // Only readiness is set here; the first draw comes from surfaceChanged, once a size is
            // known.
            surfaceReady = true;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Runnable load;
        synchronized (drawLock) {
            // The size and the parked load are swapped under one lock, so a setImages running at
            // the same time either parks its load before this step or sees non-empty bounds and
            // queues it itself.
            viewBounds.set(0, 0, width, height);
            load = pendingLoad;
            pendingLoad = null;
        }
        if (load != null) {
            executor.execute(load);
        } else if (imageSize != null) {
            updateImageSize(imageSize.width, imageSize.height);
        }
        // The draw is queued after any load, so on the single executor it runs once the load has
        // finished.
        requestDraw();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (drawLock) {
            // Until the next surfaceCreated, requestDraw returns without queueing anything.
            surfaceReady = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The release is queued behind any pending load or draw; shutdown then lets the queued
        // tasks finish but accepts no new ones.
        executor.execute(() -> {
            synchronized (lock) {
                if (beforeSource != null) {
                    beforeSource.release();
                }
                if (afterSource != null) {
                    afterSource.release();
                }
            }
        });
        executor.shutdown();
    }

    /** Size of the fitted image, in image-space pixels. */
    public static final class ViewSize {
        public final float width;
        public final float height;

        public ViewSize(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

    /** Pans with one finger and zooms with two, between the fitted size and MAX_PIXEL_ZOOM. */
    public final class GestureHandler extends GestureDetector.SimpleOnGestureListener
            implements ScaleGestureDetector.OnScaleGestureListener {
        /**
         * True from the first scroll event of a gesture until ACTION_UP or ACTION_CANCEL.
         */
        public volatile boolean scrolling;
        public final ScaleGestureDetector scaleDetector;
        private final GestureDetector gestureDetector;

        GestureHandler(Context context) {
            scaleDetector = new ScaleGestureDetector(context, this);
            gestureDetector = new GestureDetector(context, this);
        }

        boolean onTouchEvent(MotionEvent event) {
            // Both detectors see every event, the scale detector first, so a two-finger gesture
            // can zoom and pan together.
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                scrolling = false;
                // A sharp redraw once the gesture ends.
                requestDraw();
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down makes GestureDetector keep reporting the scrolls and double
            // taps of this gesture.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            scrolling = true;
            synchronized (displayMatrix) {
                // The distance is the previous position minus the current one, so negating it
                // moves the image with the finger.
                displayMatrix.postTranslate(-distanceX, -distanceY);
            }
            requestDraw();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap restores the fitted, centred view; before an image size is known it
            // does nothing.
            if (imageSize != null) {
                updateImageSize(imageSize.width, imageSize.height);
                requestDraw();
            }
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            synchronized (displayMatrix) {
                // With uniform scaling, the radius of a unit circle equals the current zoom; after
                // a 2x pinch it reads 2.
                float zoom = displayMatrix.mapRadius(1f);
                // baseScale never exceeds 1: a photo smaller than the view may still zoom to MAX_PIXEL_ZOOM.
                float maxZoom = Math.max(1f, MAX_PIXEL_ZOOM / Math.max(baseScale, 1e-3f));
                // This keeps the resulting zoom between 1 and maxZoom. At zoom 6 with maxZoom 8, a
                // pinch factor of 1.5 is cut to 1.333, giving zoom 8. At zoom 1.2, a factor of 0.5
                // is raised to 0.833, giving zoom 1.
                float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), maxZoom / zoom));
                displayMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            }
            requestDraw();
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true makes the detector go on delivering onScale for this gesture.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            requestDraw();
        }
    }
}
