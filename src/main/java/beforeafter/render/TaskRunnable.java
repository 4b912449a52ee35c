/*
 * Runs a queued job chosen by kind; only kind 0 has work, which draws one frame of a
 * BeforeAfterImageView onto its SurfaceHolder. The frame clears to the background colour, draws
 * both sources into one layer under the view's lock, and then notifies the pending load callback
 * once. The finally block posts the canvas, clears isDrawing, and starts another draw if one was
 * requested meanwhile.
 */
package beforeafter.render;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import fancy.lib.photocompress.ui.view.beforeafterlayout.BeforeAfterImageView;

import logging.Logger;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BeforeAfterImageView outer = (BeforeAfterImageView) this.target;
                SurfaceHolder surfaceHolder = (SurfaceHolder) this.argument;
                Logger logger = BeforeAfterImageView.LOG;
                long startTimeMillis = SystemClock.elapsedRealtime();
                Canvas surfaceCanvas = null;
                try {
                    // lockCanvas returns null when the surface is not available; the finally block
                    // still resets the drawing flags.
                    surfaceCanvas = surfaceHolder.lockCanvas();
                    if (surfaceCanvas == null) {
                        return;
                    }
                    surfaceCanvas.drawColor(outer.backgroundColor);
                    // Render both images in the canvas
                    boolean isImageDrawn = false;
                    // The display matrix is copied once, so both sources use the same matrix for
                    // this frame.
                    Matrix drawMatrix = outer.objectPool.matrixPool.acquire();
                    drawMatrix.set(outer.displayMatrix);
                    // Read before drawing. The callback fires only when a source was drawn and
                    // loadNotified was still false, and it receives the sourceChanged value from
                    // before this frame.
                    boolean shouldNotifyAfterLoaded = outer.loadNotified;
                    boolean deviceInitialized = outer.sourceChanged;
                    synchronized (outer.lock) {
                        // Both sources draw into one offscreen layer, which is composited when it
                        // is restored.
                        int compilationLayer = surfaceCanvas
                                .saveLayer(0, 0, surfaceCanvas.getWidth(), surfaceCanvas.getHeight(), null,
                                        Canvas.ALL_SAVE_FLAG);
                        // While scrolling or pinching, the sources draw their thumbnails.
                        boolean isTouching =
                                outer.gestureHandler.scrolling || outer.gestureHandler.scaleDetector.isInProgress();
                        float leftImageXWeight = outer.sliderOffset;
                        if (outer.beforeSource != null && !outer.beforeSource.released) {
                            outer.beforeSource.draw(surfaceCanvas, drawMatrix, outer.viewBounds, leftImageXWeight,
                                    isTouching, outer.drawOptions);
                            isImageDrawn = true;
                        }
                        if (outer.afterSource != null && !outer.afterSource.released) {
                            outer.afterSource.draw(surfaceCanvas, drawMatrix, outer.viewBounds, leftImageXWeight,
                                    isTouching, outer.drawOptions);
                            isImageDrawn = true;
                        }
                        surfaceCanvas.restoreToCount(compilationLayer);
                    }
                    if (isImageDrawn && !shouldNotifyAfterLoaded) {
                        outer.loadNotified = true;
                        outer.sourceChanged = false;
                        if (outer.loadCallback != null) {
                            // Posted through the view rather than run here, and then cleared so it
                            // fires once per load.
                            outer.post(new ConsumerCallbackRunnable(outer.loadCallback, deviceInitialized));
                            outer.loadCallback = null;
                        }
                    }
                    outer.objectPool.matrixPool.release(drawMatrix);
                    // Timing is logged only at log levels of 2 or below.
                    if (Logger.logLevel <= 2) {
                        long usedTime = SystemClock.elapsedRealtime() - startTimeMillis;
                        BeforeAfterImageView.LOG.debug("==> drawImage, usedTime: " + usedTime);
                    }
                } finally {
                    if (surfaceCanvas != null) {
                        surfaceHolder.unlockCanvasAndPost(surfaceCanvas);
                    }
                    // Clear the drawing flag and run a draw that was requested meanwhile
                    outer.isDrawing = false;
                    if (outer.redrawRequested) {
                        outer.requestDraw();
                    }
                }
                break;
            }
        }
    }
}
