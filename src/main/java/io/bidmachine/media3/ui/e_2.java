package io.bidmachine.media3.ui;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.ui.dialog.PhotoViewFragment;
import fancy.lib.ads.ui.view.NativeAppOpenTopBar;
import utils.BitmapUtils;

/**
 * Merged click listener. Kind 1: a tap on a photo viewer page toggles the viewer's bars. Kind 2: NativeAppOpenTopBar's "continue", which closes the ad screen once
 * its loading time is over.
 */
public final class e_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public e_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            // A tap on a photo in the viewer hides its title bar, bottom bar and system bars, or
            // shows them again.
            PhotoViewFragment.PhotoViewHolder holder = (PhotoViewFragment.PhotoViewHolder) target;
            PhotoViewFragment fragment = FragmentManager.findFragment(holder.photoView);
            if (fragment.titleBar.getVisibility() == View.VISIBLE) {
                fragment.hideChrome();
            } else {
                fragment.backgroundView.animate().alpha(1.0f).setDuration(200).start();
                fragment.titleBar.setAlpha(1.0f);
                fragment.titleBar.setVisibility(View.VISIBLE);
                fragment.bottomBar.setAlpha(1.0f);
                fragment.bottomBar.setVisibility(View.VISIBLE);
                if (fragment.getActivity() != null) {
                    BitmapUtils.setSystemBarsHidden(fragment.getActivity(), false);
                }
            }
            return;
        }
        if (kind == 2) {
            NativeAppOpenTopBar topBar = (NativeAppOpenTopBar) target;
            if (topBar.finished && topBar.getContext() instanceof Activity) {
                ((Activity) topBar.getContext()).finish();
            }
        }
    }
}
