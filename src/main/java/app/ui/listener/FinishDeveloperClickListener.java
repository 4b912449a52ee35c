/*
 * Finishes the similar-photo developer screen whenever the view this listener is set on is
 * clicked.
 */
package app.ui.listener;

import android.view.View;

import fancy.lib.similarphoto.ui.activity.SimilarPhotoDeveloperActivity;

public final class FinishDeveloperClickListener implements View.OnClickListener {
    /**
     * Set once at construction and never checked for null.
     */
    public final SimilarPhotoDeveloperActivity activity;

    public FinishDeveloperClickListener(SimilarPhotoDeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
