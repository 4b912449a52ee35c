/*
 * Serves two buttons chosen by actionType: 0 on the float-window permission dialog of the app lock
 * screen, which shows the permission guide and closes the dialog, and any other value on the
 * engine setup screen, which shows an interstitial when one is ready. The target is cast per
 * branch, so it must match the actionType it was built with.
 */
package app.applock.listener;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ads.AdManager;

import fancy.lib.applock.ui.activity.AppLockMainActivity;
import fancy.lib.main.ui.activity.InitEngineActivity;
import fancy.lib.main.ui.activity.InitEngineAdCallback;

import guide.PermissionGuideManager;

import interstitial.InterstitialHelper;

import app.monitor.LockHelper;

public final class ClickDispatchListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public ClickDispatchListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.actionType) {
            case 0: {
                    AppLockMainActivity.GrantFloatWindowDialogFragment dialogFragment = (AppLockMainActivity.GrantFloatWindowDialogFragment) this.target;
                    FragmentActivity activity1 = dialogFragment.getActivity();
                    // The guide is created once, lazily, and kept in the static
                    // LockHelper.floatWindowGuide, so later clicks reuse the same guide.
                    if (LockHelper.floatWindowGuide == null) {
                        LockHelper.floatWindowGuide = PermissionGuideManager.getInstance().createGuide(1);
                    }
                    LockHelper.floatWindowGuide.show(activity1);
                    AdManager.getInstance();
                    AdManager.skipNextAppOpenAd();
                    dialogFragment.dismissSafely(dialogFragment.getActivity());
                    ((AppLockMainActivity) dialogFragment.getActivity()).openedExternalScreen = true;
                    return;
            }
            default: {
                InitEngineActivity initEngineActivity = (InitEngineActivity) this.target;
                // Without a ready ad the click does nothing; InitEngineAdCallback receives the
                // ad's outcome.
                if (initEngineActivity.readyToShowAd) {
                    InterstitialHelper.showAd(initEngineActivity, "I_InitEngine", new InitEngineAdCallback(initEngineActivity));
                }
                return;
            }
        }
    }
}
