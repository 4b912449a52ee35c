/*
 * Click handler with two actions picked by actionType. Type 0 stops an AnimatedSideMessageView's
 * animation and fires its primary callback. Any other value passes a NetworkTrafficMainActivity to
 * LockHelper.open.
 */
package app.ui.listeners;

import android.view.View;

import fancy.lib.main.ui.view.AnimatedSideMessageView;
import fancy.lib.main.ui.view.SideMessageView;
import fancy.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;

import app.monitor.LockHelper;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int actionType;
    /**
     * Its runtime type must match actionType, because each branch casts it without a check.
     */
    public final Object target;

    public MultiActionClickListener(Object target, int type) {
        actionType = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                AnimatedSideMessageView sideView = (AnimatedSideMessageView) target;

                // Without a callback the click is ignored and the animation keeps running.
                if (sideView.callback != null) {
                    sideView.stopAnimation();
                    ((SideMessageView.DefaultCallback) sideView.callback).onPrimaryClick();
                }
                break;
            default:
                NetworkTrafficMainActivity activity = (NetworkTrafficMainActivity) target;
                LockHelper.open(activity);
                break;
        }
    }
}
