/*
 * Closes the break-in alert detail screen when the bound view is clicked, by finishing the
 * activity passed to the constructor.
 */
package app.applock.listener;

import android.view.View;

import fancy.lib.applock.ui.activity.BreakInAlertDetailActivity;

public final class CloseBreakInAlertClickListener implements View.OnClickListener {
    public final BreakInAlertDetailActivity activity;

    public CloseBreakInAlertClickListener(BreakInAlertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
