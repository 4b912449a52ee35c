/*
 * Scrolls the manage-tab grid to the given position and only then shows the list, so it appears
 * already at the current tab.
 */
package handlers;

import android.view.View;

import fancy.lib.securebrowser.ui.activity.WebBrowserManageTabActivity;

/**
 * Scrolls the tab grid to the current tab, then shows the grid.
 */
public final class ScrollToTabRunnable implements Runnable {
    public final WebBrowserManageTabActivity activity;
    public final int position;

    public ScrollToTabRunnable(WebBrowserManageTabActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.gridLayoutManager.scrollToPosition(position);
        activity.tabsRecyclerView.setVisibility(View.VISIBLE);
    }
}
