/*
 * Runs after the scan animation ends, posted by ScanAnimationListener with type 0: it clears the
 * activity's cleaning flag and hands the activity a CompleteActionCallback, whose onDone shows a
 * native ad.
 */
package app.telsara.listener;

import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;

public final class DelayedActionRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DelayedActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Type 0 expects a ScanAnimationListener as target.
        switch (this.type) {
            case 0:
                ScanAnimationListener listener = (ScanAnimationListener) this.target;
                TelsaRaMainActivity activity = listener.activity;
                // Cleared before the finishing check, so the flag resets even for a closing
                // activity.
                activity.cleaning = false;
                if (!activity.isFinishing()) {
                    activity.runWithCallback(new CompleteActionCallback(listener, 0));
                }
                break;
            // The first commit's default (a TextInputLayout internal) is in src/pending/sdk-cases.
            default:
                // Any other type fails fast; type 1 throws "Unknown type 1".
                throw new IllegalArgumentException("Unknown type " + type);
        }
    }
}
