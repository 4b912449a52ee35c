/*
 * Finishes the activity it was built with when the view is clicked. The type code picks which
 * screen's static flag is read first, but each of the three branches ends the same way, by
 * finishing that activity.
 */
package app.listeners2;

import android.view.View;

import fancy.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.main.ui.activity.PrivacyActivity;
import fancy.lib.similarphoto.ui.activity.SimilarPhotoRecycleBinActivity;

public final class ActivityFinishClickListener implements View.OnClickListener {
    public final AppBaseActivity activity;
    public final int type;

    public ActivityFinishClickListener(AppBaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 reads the privacy screen's flag and 1 the recycle bin's; any other value,
        // negative ones included, takes the antivirus branch.
        switch (type) {
            case 0: {
                int flag = PrivacyActivity.defaultFlag;
                this.activity.finish();
                return;
            }
            case 1: {
                int flag = SimilarPhotoRecycleBinActivity.defaultFlag;
                this.activity.finish();
                return;
            }
            default: {
                int flag = AntivirusEngineReadyActivity.DEFAULT_MODE;
                this.activity.finish();
            }
        }
    }
}
