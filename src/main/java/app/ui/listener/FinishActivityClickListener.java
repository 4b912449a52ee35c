/*
 * Closes a screen when a view is clicked, with the action code choosing which activity type the
 * held reference is cast to before finish is called.
 */
package app.ui.listener;

import android.view.View;

import com.welvelix.common.ui.activity.WebViewActivity;
import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;

import fancy.lib.antivirus.ui.activity.AntivirusDeveloperActivity;
import fancy.lib.duplicatefiles.ui.activity.DuplicateFilesMainActivity;
import fancy.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final int action;
    public final PresentableBaseActivity activity;

    public FinishActivityClickListener(PresentableBaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Codes 0 to 2 are the similar-photo main, web view and duplicate-files screens, and any
        // other code is the antivirus developer screen; an activity of another type throws
        // ClassCastException.
        switch (this.action) {
            case 0:
                ((SimilarPhotoMainActivity) this.activity).finish();
                break;
            case 1:
                ((WebViewActivity) this.activity).finish();
                break;
            case 2:
                ((DuplicateFilesMainActivity) this.activity).finish();
                break;
            default:
                ((AntivirusDeveloperActivity) this.activity).finish();
                break;
        }
    }
}
