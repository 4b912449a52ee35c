/*
 * Handles a view click according to the action code. Action 0 opens the junk scan preparation
 * screen from the similar-photo main screen and tells that screen the scan began. Any other action
 * closes the antivirus apps screen.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import fancy.lib.antivirus.ui.activity.AntivirusAppsActivity;
import fancy.lib.common.ui.activity.PerformCleanActivity;
import fancy.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import fancy.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;

public final class PerformCleanClickListener implements View.OnClickListener {
    public final int action;
    public final PerformCleanActivity activity;

    public PerformCleanClickListener(PerformCleanActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                SimilarPhotoMainActivity mainActivity = (SimilarPhotoMainActivity) this.activity;
                mainActivity.startActivity(new Intent(mainActivity, PrepareScanJunkActivity.class));
                // Runs right after the launch request is made; the activity field must hold a
                // SimilarPhotoMainActivity or the cast above fails.
                mainActivity.onJunkScanStarted();
                break;
            }
            default:
                ((AntivirusAppsActivity) this.activity).finish();
                break;
        }
    }
}
