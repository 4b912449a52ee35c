package app.listeners2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.bidmachine.Function;
import io.bidmachine.ads.networks.nast.NastParams;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;

/**
 * One object serving three callback interfaces.
 */
public final class PrivacyPolicyCallbackAdapter implements SwipeRefreshLayout.OnRefreshListener, Function, Consumer {
    @Override
    public void onRefresh() {
        // Nothing to refresh.
    }

    @Override
    public Object apply(Object value) {
        return NastParams.a(value);
    }

    @Override
    public void accept(Object value) {
        ((DrmSessionEventListener.EventDispatcher) value).drmKeysRemoved();
    }
}
