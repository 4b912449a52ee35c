package io.bidmachine;

import androidx.fragment.app.FragmentManager;

import com.github.chrisbanes.photoview.OnScaleChangedListener;

import app.ui.dialog.PhotoViewFragment;

/**
 * Zoom of one photo page: once the photo is zoomed in, the title bar, bottom bar and system bars
 * are hidden so the photo fills the screen. A tap shows them again.
 */
public final class k1_2 implements OnScaleChangedListener {
    public final PhotoViewFragment.PhotoViewHolder holder;

    public k1_2(PhotoViewFragment.PhotoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        if (holder.photoView.getScale() <= 1f) {
            return;
        }
        PhotoViewFragment fragment = FragmentManager.findFragment(holder.photoView);
        if (fragment.titleBar.getVisibility() == android.view.View.VISIBLE) {
            fragment.hideChrome();
        }
    }
}
