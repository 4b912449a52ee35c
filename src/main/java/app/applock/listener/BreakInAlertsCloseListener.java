/*
 * Finishes the break-in alerts screen shown after unlock when its close view is tapped; the
 * listener holds that activity for its whole lifetime.
 */
package app.applock.listener;

import android.view.View;

import fancy.lib.applock.ui.activity.BreakInAlertsAfterUnlockActivity;

public final class BreakInAlertsCloseListener implements View.OnClickListener {
    public final BreakInAlertsAfterUnlockActivity activity;

    public BreakInAlertsCloseListener(BreakInAlertsAfterUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
