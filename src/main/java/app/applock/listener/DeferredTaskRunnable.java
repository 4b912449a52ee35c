/*
 * Runs a deferred UI check chosen by taskType: 0 offers the float-window permission dialog on the
 * app lock screen, 2 hides the browser home view's ad area when it does not fit. Any other
 * taskType, 1 included, does nothing.
 */
package app.applock.listener;

import fancy.lib.applock.ui.activity.AppLockMainActivity;
import fancy.lib.securebrowser.ui.view.WebBrowserHomeView;

import app.monitor.LockHelper;

public final class DeferredTaskRunnable implements Runnable {
    public final int taskType;
    public final Object target;

    public DeferredTaskRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                AppLockMainActivity appLockMainActivity = (AppLockMainActivity) this.target;
                // The tag lookup keeps a second copy of the dialog from stacking on one already
                // shown, and nothing is shown once overlays are allowed.
                if (!LockHelper.canDrawOverlays(appLockMainActivity) && appLockMainActivity.getSupportFragmentManager().findFragmentByTag("GrantFloatWindowDialogFragment") == null) {
                    new AppLockMainActivity.GrantFloatWindowDialogFragment().showSafely(appLockMainActivity, "GrantFloatWindowDialogFragment");
                    return;
                }
                return;
            }
            case 2: {
                WebBrowserHomeView webBrowserHomeView = (WebBrowserHomeView) this.target;
                // Visibility 0 is VISIBLE and 8 is GONE, so a visible area without enough room is
                // removed from layout, while an area already hidden is left as it is.
                if (webBrowserHomeView.adArea.getVisibility() == 0 && !webBrowserHomeView.hasEnoughSpace()) {
                    webBrowserHomeView.adArea.setVisibility(8);
                    return;
                }
                return;
            }
        }
    }
}
