/*
 * Binds the news page's forward button to its WebView. Only kind 23 is handled, and any other kind
 * throws IllegalArgumentException.
 */
package callbacks;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.news.ui.activity.NewsActivity;

/**
 * Title bar button; kind picks the job and the target's type.
 */
public final class ButtonClickCallback implements TitleBar.ButtonClickListener {
    public final Object target;
    public final int kind;

    public ButtonClickCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onButtonClick(View view) {
        switch (kind) {
            case 23: {
                // The news page's forward button.
                NewsActivity activity = (NewsActivity) target;
                // Checks canGoForward first, so a tap on the last page of the history does
                // nothing.
                if (activity.webView.canGoForward()) {
                    activity.webView.goForward();
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
