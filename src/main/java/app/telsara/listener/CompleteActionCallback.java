package app.telsara.listener;

import fancy.lib.common.ui.activity.PerformCleanActivity;

// Shared callback; the type given at construction selects the behavior.
public final class CompleteActionCallback implements PerformCleanActivity.Callback {

    /**
     * Only type 0 is used: the notification cleaner's result page.
     */
    public final int type;

    public final Object target;

    public CompleteActionCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Expects target to be a ScanAnimationListener.
     */
    @Override
    public void onDone() {
        ((ScanAnimationListener) this.target).activity.showNativeAd();
    }
}
