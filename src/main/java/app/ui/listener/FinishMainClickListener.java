/*
 * Closes the similar-photo main screen, which is given at construction, whenever the view this
 * listener is set on is clicked.
 */
package app.ui.listener;

import android.view.View;

import fancy.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;

public final class FinishMainClickListener implements View.OnClickListener {
    public final SimilarPhotoMainActivity activity;

    public FinishMainClickListener(SimilarPhotoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
