/*
 * Cancel handler for the ignore-battery prompt: it dismisses the dialog fragment when that
 * fragment is still attached, and logs a canceled PER_IgnoreBattery analytics event.
 */
package app.listeners2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import fancy.lib.main.ui.activity.BaseMainActivity;

import analytics.AnalyticsTracker;

public final class CancelBatteryClickListener implements View.OnClickListener {
    public final BaseMainActivity.IgnoreBatteryDialogFragment target;

    public CancelBatteryClickListener(BaseMainActivity.IgnoreBatteryDialogFragment dialogFragment) {
        target = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseMainActivity.IgnoreBatteryDialogFragment target = this.target;
        FragmentActivity activity = target.getActivity();
        // getActivity returns null once the fragment is detached, so the dismiss is skipped then,
        // but the event below is still sent.
        if (activity != null) {
            target.dismissSafely(activity);
        }
        AnalyticsTracker.getInstance().sendEvent("PER_IgnoreBattery",
                com.apm.insight.e.a.c_2.c("result", "canceled", "from", "MainUI"));
    }
}
