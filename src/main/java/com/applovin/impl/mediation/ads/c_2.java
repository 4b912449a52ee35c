/*
 * Wraps one deferred call in a Runnable: the constructor stores a kind and a target, and run casts
 * the target to the type that kind expects before making the call. A mismatched kind and target
 * fails with ClassCastException only when run executes, not at construction.
 */
package com.applovin.impl.mediation.ads;

import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;

import common.Switchable;

// Runs one of several deferred actions, selected by kind.
public final class c_2 implements Runnable {
    public final int kind;
    public final Object target;

    public c_2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MaxAdViewImpl.k((MaxAdViewImpl) this.target);
                return;
            case 1:
                com.applovin.impl.sdk.d_2.c((com.applovin.impl.sdk.d_2) this.target);
                return;
            case 2:
                InternalGAMAd.d((InternalGAMAd) this.target);
                return;
            case 3:
                FullScreenAd.g((FullScreenAd) this.target);
                return;
            // Every kind other than 0 to 3, negative values included, disables the target through
            // Switchable.
            default:
                ((Switchable) this.target).setEnabled(false);
                return;
        }
    }
}
