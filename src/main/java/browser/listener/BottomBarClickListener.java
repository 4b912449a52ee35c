/*
 * Routes clicks either from a BrowserBottomBar's buttons to its listener as numeric button codes,
 * or to a BrowserHomeController, picked by the int type given at construction. Type 0 expects the
 * target to be a BrowserBottomBar and every other type expects a BrowserHomeController, so a
 * mismatched pair fails with ClassCastException on the first click.
 */
package browser.listener;

import android.view.View;

import browser.BrowserFragment;

import fancy.lib.securebrowser.ui.view.BrowserBottomBar;

import home.BrowserHomeController;

public final class BottomBarClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 is special, all other values share the home-controller
     * path.
     */
    public final int type;
    public final Object target;

    public BottomBarClickListener(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BrowserBottomBar browserBottomBar = (BrowserBottomBar) this.target;
                BrowserBottomBar.BottomBarListener bottomBarListener = browserBottomBar.listener;
                // With no listener attached the click is dropped silently, before the view is even
                // matched.
                if (bottomBarListener != null) {
                    // Views are matched by identity against the bar's fields: backward sends 1,
                    // forward 2, exit 4 and the tab count view 6.
                    if (view == browserBottomBar.backwardButton) {
                        ((BrowserFragment.BottomBarListener) bottomBarListener).onButtonClicked(1);
                        return;
                    } else if (view == browserBottomBar.forwardButton) {
                        ((BrowserFragment.BottomBarListener) bottomBarListener).onButtonClicked(2);
                        return;
                    } else if (view == browserBottomBar.bookmarkButton) {
                        // The bookmark button reports 5 only while bookmarkEnabled is set;
                        // otherwise the click is consumed with no callback.
                        if (browserBottomBar.bookmarkEnabled) {
                            ((BrowserFragment.BottomBarListener) bottomBarListener).onButtonClicked(5);
                            return;
                        }
                        return;
                    } else if (view == browserBottomBar.exitButton) {
                        ((BrowserFragment.BottomBarListener) bottomBarListener).onButtonClicked(4);
                        return;
                    } else if (view == browserBottomBar.tabCountView) {
                        ((BrowserFragment.BottomBarListener) bottomBarListener).onButtonClicked(6);
                        return;
                    } else {
                        // Any other view wired to this listener is treated as a setup error and
                        // throws instead of being ignored.
                        throw new IllegalStateException("Unexpected button clicked!");
                    }
                } else {
                    return;
                }
            default:
                ((BrowserHomeController) this.target).handleClick();
                return;
        }
    }
}
