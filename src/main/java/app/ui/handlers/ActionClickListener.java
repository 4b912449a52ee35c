/*
 * Routes a click to one of three actions, chosen by the int given at construction, and casts
 * target to the type that action expects. Action 0 closes the reward dialog of the video compress
 * main screen. Action 1 finishes the photo compress welcome screen. Every other value switches the
 * image picker to recent images and then closes its album picker dialog.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.View;

import fancy.lib.photocompress.ui.activity.PhotoCompressWelcomeActivity;
import fancy.lib.videocompress.ui.activity.VideoCompressMainActivity;

import fancysecurity.clean.battery.phonemaster.R;

import imageadapter.AlbumAdapter;
import imageselect.AlbumPickerCallback;
import imageselect.ImageSelectFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Must be an instance of the class the chosen action casts to; a mismatch throws
     * ClassCastException when the view is clicked.
     */
    public final Object target;


    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                VideoCompressMainActivity videoCompressMainActivity = (VideoCompressMainActivity) this.target;
                videoCompressMainActivity.rewardDialog.dismiss();
                return;
            }
            case 1: {
                Activity photoCompressWelcomeActivity = (PhotoCompressWelcomeActivity) this.target;
                int i = PhotoCompressWelcomeActivity.DEFAULT_INDEX;
                photoCompressWelcomeActivity.finish();
                return;
            }
            // When the adapter has no callback, or the dialog is no longer attached to an
            // ImageSelectFragment, nothing happens and the album dialog stays open.
            default: {
                AlbumAdapter adapter = (AlbumAdapter) this.target;
                AlbumPickerCallback callback = adapter.callback;
                if (callback != null) {
                    ImageSelectFragment.AlbumPickerDialog dialog = callback.dialog;
                    ImageSelectFragment fragment = (ImageSelectFragment) dialog.getParentFragment();
                    if (fragment != null) {
                        fragment.titleText.setText(R.string.recently);
                        fragment.presenterDelegate.getPresenter().loadRecentImages();
                        dialog.dismiss();
                    }
                }
            }
        }
    }
}
