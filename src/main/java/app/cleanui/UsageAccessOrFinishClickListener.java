/*
 * Runs one of two click actions chosen by the id. Id 0 acts as a back step on
 * EmptyFolderMainActivity, hiding its panel if it is shown and finishing the screen otherwise. Any
 * other id opens AskForUsageAccessDialogFragment on a ScanJunkActivity.
 */
package app.cleanui;

import android.view.View;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.emptyfolder.ui.activity.EmptyFolderMainActivity;
import fancy.lib.junkclean.ui.activity.ScanJunkActivity;

public final class UsageAccessOrFinishClickListener implements View.OnClickListener {

    // Selects which of the handlers below this listener runs
    public final int actionId;
    /**
     * Typed only as AppBaseActivity; each case narrows it with a cast that throws on the wrong
     * activity.
     */
    public final AppBaseActivity activity;

    public UsageAccessOrFinishClickListener(AppBaseActivity appBaseActivity, int actionId) {
        this.actionId = actionId;
        this.activity = appBaseActivity;
    }
    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        AppBaseActivity appBaseActivity = this.activity;
        switch (i) {
            case 0:
                EmptyFolderMainActivity emptyFolderMainActivity = (EmptyFolderMainActivity)appBaseActivity;
                // Only VISIBLE counts as shown; an INVISIBLE or GONE panel leads to finish(), so
                // one tap hides the panel and the next closes the screen.
                if (emptyFolderMainActivity.panelView.getVisibility() == View.VISIBLE) {
                    emptyFolderMainActivity.panelView.setVisibility(View.GONE);
                    return;
                }
                emptyFolderMainActivity.finish();
                return;
            default:
                ScanJunkActivity scanJunkActivity = (ScanJunkActivity)appBaseActivity;
                // A new fragment is built with newInstance(false) on each click and shown under
                // the tag "AskForUsageAccessDialogFragment".
                ScanJunkActivity.AskForUsageAccessDialogFragment.newInstance(false).L(scanJunkActivity, "AskForUsageAccessDialogFragment");
                return;
        }
    }
}
