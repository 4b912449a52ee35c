package app.home.ui;

import android.view.View;

import utils.DensityUtils;

/**
 * Scroll listener of the home page; kind picks the job. Kind 0 collapses the side message once
 * the page is scrolled 100 dp and expands it above that.
 */
public final class HomeScrollChangeListener implements View.OnScrollChangeListener {
    public final HomeFragment fragment;
    public final int kind;

    public HomeScrollChangeListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (kind != 0) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        if (scrollY >= DensityUtils.dpToPx(100f)) {
            fragment.sideMessageView.collapse();
        } else {
            fragment.sideMessageView.expand();
        }
    }
}
