package app.listeners2;

import fancy.lib.main.ui.activity.BackToFrontLandingActivity;
import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;

import app.anim.AnimationController;
import app.monitor.LockHelper;
import notifyclean.ComponentManager;

/**
 * Runs one of three deferred actions chosen by the type code, casting the target to the class that
 * action needs. Type 0 ends the back-to-front landing. Type 1 sets a lock flag, enables the
 * notification-clean component and updates the screen. Any other type starts the controller's
 * animator.
 */
public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                BackToFrontLandingActivity this_ = (BackToFrontLandingActivity) target;
                this_.finishLanding();
                return;
            }
            case 1: {
                TelsaRaMainActivity this_ = (TelsaRaMainActivity) target;
                // The flag and component are set even when the activity is finishing; only the
                // view work below is skipped in that case.
                LockHelper.setFlag("Notification4NC", true);
                ComponentManager.getInstance(this_).enable();
                if (!this_.isFinishing()) {
                    // 8 is View.GONE, so the grant view stops taking layout space before the title
                    // bar is set up again.
                    this_.grantView.setVisibility(8);
                    this_.setupTitleBar();
                }
                return;
            }
            default: {
                ((AnimationController) target).animator.start();
                return;
            }
        }
    }
}
