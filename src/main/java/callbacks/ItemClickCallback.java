package callbacks;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.news.ui.activity.NewsActivity;

/**
 * Title bar button; kind picks the job and the target's type.
 */
public final class ItemClickCallback implements TitleBar.ButtonClickListener {
    public final Object target;
    public final int kind;

    public ItemClickCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onButtonClick(View view) {
        switch (kind) {
            case 27: {
                // The news page's back button: the previous page of the article's history.
                NewsActivity activity = (NewsActivity) target;
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack();
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
