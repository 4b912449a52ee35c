// Cases of app.listeners2.PrivacyPolicyCallbackAdapter that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (apply: BidMachine NAST params; accept: media3 DRM events of the bidmachine player copy.)

import io.bidmachine.Function;
import io.bidmachine.ads.networks.nast.NastParams;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;

public final class PrivacyPolicyCallbackAdapter implements SwipeRefreshLayout.OnRefreshListener, Function, Consumer {

    @Override
    public Object apply(Object value) {
        return NastParams.a(value);
    }

    @Override
    public void accept(Object value) {
        ((DrmSessionEventListener.EventDispatcher) value).drmKeysRemoved();
    }
}
