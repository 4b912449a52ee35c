/*
 * Handles long presses on a BrowserBottomBar, turning a long press on the bookmark button into
 * opening the host activity's bookmarks and sending an analytics event.
 */
package browser.listener;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import analytics.AnalyticsTracker;

import browser.BrowserFragment;

import fancy.lib.securebrowser.ui.view.BrowserBottomBar;

public final class BottomBarLongClickListener implements View.OnLongClickListener {
    public final BrowserBottomBar bar;

    public BottomBarLongClickListener(BrowserBottomBar bottomBar) {
        this.bar = bottomBar;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        BrowserBottomBar browserBottomBar = this.bar;
        if (view != browserBottomBar.bookmarkButton) {
            // Returning false for every other view reports the long press as not handled.
            return false;
        }
        // Assumes the bar's listener is set and is a BrowserFragment.BottomBarListener; the
        // activity comes from its fragment.
        FragmentActivity activity = ((BrowserFragment.BottomBarListener) browserBottomBar.listener).fragment.getActivity();
        if (activity instanceof BrowserFragment.BrowserHostActivity) {
            ((BrowserFragment.BrowserHostActivity) activity).showBookmarks();
            AnalyticsTracker.getInstance().sendEvent("long_click_browser_bookmark", null);
            return true;
        }
        // The press is still reported as consumed when the host cannot show bookmarks.
        return true;
    }
}
