/*
 * Pull-to-refresh listener that accepts the gesture and does nothing with it.
 */
package app.listeners2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class PrivacyPolicyCallbackAdapter implements SwipeRefreshLayout.OnRefreshListener {
    @Override
    public void onRefresh() {
        // Nothing to refresh.
    }
}
