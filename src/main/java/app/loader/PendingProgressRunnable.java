/*
 * Applies a saved progress fraction to a LottieDrawable, converting it to a frame once a
 * composition is loaded.
 */
package app.loader;

import utils.MiscUtils;

public final class PendingProgressRunnable implements LottieDrawable.LazyCompositionTask {
    public final float progress;
    public final LottieDrawable drawable;

    public PendingProgressRunnable(LottieDrawable lottieDrawable, float f) {
        this.drawable = lottieDrawable;
        this.progress = f;
    }

    @Override
    public final void run() {
        LottieDrawable drawable = this.drawable;
        Composition composition = drawable.composition;
        float f = this.progress;
        if (composition == null) {
            // Without a composition, a copy of this task joins the drawable's lazy task list and
            // nothing else happens.
            drawable.lazyCompositionTasks.add(new PendingProgressRunnable(drawable, f));
        } else {
            // Progress 0.5 over frames 10 to 90 gives frame 50; the int cast drops any fraction.
            drawable.setFrame((int) MiscUtils.lerp(composition.startFrame, composition.endFrame, f));
        }
    }
}
