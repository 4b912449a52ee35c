/*
 * Clicking a shortcut on the browser home view loads the shortcut's url through the view's
 * callback.
 */
package listeners;

import browser.BrowserFragment;
import fancy.lib.securebrowser.ui.view.WebBrowserHomeView;
import shortcuts.ShortcutAdapter;

/**
 * A shortcut of the browser's home page opens its site in the tab.
 */
public final class WebBrowserShortcutClickListener implements ShortcutAdapter.ShortcutClickListener {
    public final WebBrowserHomeView homeView;

    public WebBrowserShortcutClickListener(WebBrowserHomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onShortcutClick(ShortcutAdapter.Shortcut shortcut) {
        WebBrowserHomeView.HomeViewCallback callback = homeView.callback;
        // With no callback set, the click does nothing; the cast expects a
        // BrowserFragment.HomeCallback, whose outer fragment loads the url.
        if (callback != null) {
            ((BrowserFragment.HomeCallback) callback).outer.loadUrl(shortcut.url);
        }
    }
}
