/*
 * Click handler whose action depends on actionType: 0 applies duration option 2 on a
 * RecentAppDurationSheet, and any other value closes a ScanBigFilesActivity.
 */
package app.sheet;

import android.view.View;

import fancy.lib.bigfiles.ui.activity.ScanBigFilesActivity;

public final class BigFilesClickListener implements View.OnClickListener {
    public final int actionType;
    /**
     * Must be a RecentAppDurationSheet for type 0 and a ScanBigFilesActivity otherwise, or onClick
     * throws ClassCastException.
     */
    public final Object target;

    public BigFilesClickListener(Object view, int type) {
        actionType = type;
        target = view;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                RecentAppDurationSheet durationSheet = (RecentAppDurationSheet) target;
                durationSheet.applyDuration(2);
                break;
            default:
                ScanBigFilesActivity activity = (ScanBigFilesActivity) target;
                activity.finish();
                break;
        }
    }
}
