/*
 * Closes the screen check activity when the attached view is clicked, by calling finish on the
 * activity passed to the constructor.
 */
package screencheck;

import android.view.View;

import fancy.lib.screencheck.ui.activity.ScreenCheckActivity;

public final class ScreenCheckCloseListener implements View.OnClickListener {
    public final ScreenCheckActivity activity;

    public ScreenCheckCloseListener(ScreenCheckActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = ScreenCheckActivity.DEFAULT_FLAG;
        activity.finish();
    }
}
