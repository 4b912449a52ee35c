/*
 * Click handler with three actions picked by actionType. Type 0 applies duration option 4 on a
 * RecentAppDurationSheet, and type 1 closes a DemoLicenseUpgradeActivity. Any other value shows
 * the type filter dialog over a ScanBigFilesActivity.
 */
package app.sheet;

import android.app.Activity;
import android.view.View;

import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity;

import fancy.lib.bigfiles.ui.activity.ScanBigFilesActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final int actionType;
    /**
     * Its runtime type must match actionType, because each branch casts it without a check.
     */
    public final Object target;

    public DialogClickListener(Object view, int type) {
        actionType = type;
        target = view;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                RecentAppDurationSheet durationSheet = (RecentAppDurationSheet) target;
                durationSheet.applyDuration(4);
                break;
            case 1:
                Activity upgradeActivity = (DemoLicenseUpgradeActivity) target;
                upgradeActivity.finish();
                break;
            default:
                ScanBigFilesActivity bigFilesActivity = (ScanBigFilesActivity) target;
                // The dialog is built with argument 1, and the string is the tag it is shown
                // under.
                ScanBigFilesActivity.TypeFilterDialogFragment.newInstance(1).showSafely(bigFilesActivity, "TypeFilterDialogFragment");
                break;
        }
    }
}
