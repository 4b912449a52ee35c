// Cases of app.listeners2.DispatchRunnable that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (No file in the tree creates a DispatchRunnable with a type other than 0 or 1; AnimationController is named nowhere else.)

import app.anim.AnimationController;

public final class DispatchRunnable implements Runnable {
    @Override
    public final void run() {
        switch (type) {
            default: {
                ((AnimationController) target).animator.start();
                return;
            }
        }
    }
}
