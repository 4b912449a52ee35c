/*
 * Click handler shared by three screens that closes one activity chosen by an action code: 0
 * finishes the host of the recommend-to-lock dialog fragment, 1 finishes the never-sleep guide
 * activity, and any other code finishes the browser bookmark activity.
 */
package app.applock.listener;

import android.app.Activity;
import android.view.View;

import fancy.lib.applock.ui.activity.RecommendToLockDialogActivity;
import fancy.lib.main.ui.activity.SamsungNeverSleepGuideActivity;
import fancy.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Its runtime type must match the action code, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public FinishActivityClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                final Activity activity = ((RecommendToLockDialogActivity.RecommendToLockDialogFragment) this.target).getActivity();
                // A detached fragment has no activity, so nothing is finished in that case.
                if (activity != null) {
                    activity.finish();
                    return;
                }
                break;
            }
            case 1: {
                final SamsungNeverSleepGuideActivity samsungNeverSleepGuideActivity = (SamsungNeverSleepGuideActivity) this.target;
                samsungNeverSleepGuideActivity.finish();
                break;
            }
            default: {
                final WebBrowserBookmarkActivity webBrowserBookmarkActivity = (WebBrowserBookmarkActivity) this.target;
                webBrowserBookmarkActivity.finish();
                break;
            }
        }
    }
}
