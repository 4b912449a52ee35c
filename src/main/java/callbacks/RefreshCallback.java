package callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fancy.lib.news.ui.activity.NewsActivity;

/**
 * Pull to refresh; kind picks the job and the target's type.
 */
public final class RefreshCallback implements SwipeRefreshLayout.OnRefreshListener {
    public final Object target;
    public final int kind;

    public RefreshCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            case 24:
                // Reloads the news page; the page client ends the refresh when it has loaded.
                ((NewsActivity) target).webView.reload();
                return;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
