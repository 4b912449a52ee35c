/*
 * Handles submission from the location bar's search field: outside search mode it runs an in-page
 * find for the typed text in the fragment's WebView, and on every accepted submission it hides the
 * soft keyboard.
 */
package browser.listener;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import browser.BrowserFragment;

import fancy.lib.securebrowser.ui.view.BrowserLocationBar;

public final class LocationBarEditorActionListener implements TextView.OnEditorActionListener {
    public final BrowserLocationBar bar;

    public LocationBarEditorActionListener(BrowserLocationBar browserLocationBar) {
        this.bar = browserLocationBar;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Accepts either the search IME action (3) or a key event with the Enter key code (66);
        // anything else returns false so the editor applies its default handling.
        if (i != 3) {
            int initialMode = BrowserLocationBar.INITIAL_MODE;
            if (keyEvent == null || keyEvent.getKeyCode() != 66) {
                return false;
            }
        }
        BrowserLocationBar browserLocationBar = this.bar;
        // In search mode no find is started and only the keyboard is dismissed.
        if (!browserLocationBar.inSearchMode) {
            BrowserLocationBar.LocationBarListener locationBarListener = browserLocationBar.listener;
            if (locationBarListener != null) {
                // The listener is assumed to be a BrowserFragment.LocationSearchHolder;
                // findAllAsync highlights matches of the query in the page without blocking.
                BrowserFragment browserFragment = ((BrowserFragment.LocationSearchHolder) locationBarListener).fragment;
                String query = browserLocationBar.searchEditText.getText().toString();
                browserFragment.webView.findAllAsync(query);
            }
        }
        InputMethodManager inputMethodManager = (InputMethodManager) browserLocationBar.getContext().getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(browserLocationBar.searchEditText.getWindowToken(), 0);
        }
        // Returning true marks the action as consumed.
        return true;
    }
}
