/*
 * Handles the keyboard action of the url editor screen by turning the typed text into a url and
 * telling the browser presenter to open it. onEditorAction accepts the go, search and done actions
 * and a pressed Enter key, and ignores anything else. It leaves the text-to-url choice to
 * WebBrowserEditUrlActivity.resolveUrl.
 */
package handlers;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.browser.view.BrowserNavigationView;
import fancy.lib.securebrowser.ui.activity.WebBrowserEditUrlActivity;

/**
 * The url editor's go key (or Enter): opens the typed address, or searches the typed words with
 * the chosen search engine.
 */
public final class UrlEditorActionListener implements TextView.OnEditorActionListener {
    public final WebBrowserEditUrlActivity activity;

    public UrlEditorActionListener(WebBrowserEditUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only the key-down half of Enter counts, so one press does not navigate twice.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_GO && actionId != EditorInfo.IME_ACTION_SEARCH
                && actionId != EditorInfo.IME_ACTION_DONE && !enter) {
            // false lets the text view run its default handling for other actions.
            return false;
        }
        String text = textView.getText().toString();
        if (text.trim().isEmpty()) {
            // Blank input is consumed without navigating, so nothing happens and the keyboard's
            // default action does not run.
            return true;
        }
        String url = WebBrowserEditUrlActivity.resolveUrl(activity, text);
        // A null result means resolveUrl found nothing to open; the key is still consumed.
        if (url != null) {
            ((BrowserNavigationView) activity.presenterDelegate.getPresenter()).navigateTo(url);
        }
        return true;
    }
}
