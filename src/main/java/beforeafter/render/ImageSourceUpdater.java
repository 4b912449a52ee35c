/*
 * Installs a before/after pair on a BeforeAfterImageView and requests a redraw. Under the view's
 * lock, the before source is prepared only when its path differs from the current one, while the
 * after source is always prepared. A changed before source also resets the image size and base
 * scale. The load callback is stored for TaskRunnable to fire after the next frame that draws an
 * image.
 */
package beforeafter.render;

import fancy.lib.photocompress.ui.view.beforeafterlayout.BeforeAfterImageView;

public final class ImageSourceUpdater implements Runnable {
    public final BeforeAfterImageView view;
    public final BigImageSource oldSource;
    public final BigImageSource newSource;
    public final LoadCallback callback;

    public ImageSourceUpdater(BeforeAfterImageView view, BigImageSource oldSource, BigImageSource newSource, LoadCallback callback) {
        this.view = view;
        this.oldSource = oldSource;
        this.newSource = newSource;
        this.callback = callback;
    }

    @Override
    public final void run() {
        BeforeAfterImageView view = this.view;
        BigImageSource oldSource = this.oldSource;
        BigImageSource newSource = this.newSource;
        LoadCallback callback = this.callback;
        // Holding the lock keeps a draw in TaskRunnable from seeing half-prepared sources.
        synchronized (view.lock) {
            if (view.beforeSource == null || !view.beforeSource.equals(oldSource)) {
                view.beforeSource = oldSource;
                view.beforeSource.prepare(true, view.objectPool, view.viewBounds);
                view.sourceChanged = true;
            } else {
                view.sourceChanged = false;
            }
            view.afterSource = newSource;
            view.afterSource.prepare(false, view.objectPool, view.viewBounds);
            if (view.sourceChanged) {
                float width, height;
                // Sides swap for 90 and 270 degrees: 4000x3000 at 0.27 becomes 810 wide and 1080
                // tall.
                if (view.beforeSource.rotateDegree == 90 || view.beforeSource.rotateDegree == 270) {
                    width = view.beforeSource.originalHeight * view.beforeSource.initialScale;
                    height = view.beforeSource.originalWidth * view.beforeSource.initialScale;
                } else {
                    width = view.beforeSource.originalWidth * view.beforeSource.initialScale;
                    height = view.beforeSource.originalHeight * view.beforeSource.initialScale;
                }
                view.imageSize = new BeforeAfterImageView.ViewSize(width, height);
                // Capped at 1, so a small image fitted with an initialScale of 2 still gets a base
                // scale of 1.
                view.baseScale = Math.min(view.beforeSource.initialScale, 1.0F);
                view.updateImageSize(view.imageSize.width, view.imageSize.height);
            }
            // Cleared so that the next frame that draws an image notifies the callback.
            view.loadNotified = false;
            view.loadCallback = callback;
        }
        view.requestDraw();
    }
}
