/*
 * Defers one of four calls by kind, each with a target and one argument. Every kind except 2
 * passes the pair to a static method elsewhere, while kind 2 works on an ItemLoader directly.
 */
package com.applovin.impl.mediation.ads;

import com.inmobi.media.D1;
import com.inmobi.media.we_2;
import com.ironsource.p9_2;
import com.unity3d.ironsourceads.interstitial.InterstitialAd;

import java.util.ArrayList;

// Runs one of several deferred actions, selected by kind.
public final class j_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public j_2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MaxFullscreenAdImpl.r((MaxFullscreenAdImpl) this.target, (String) this.argument);
                return;
            case 1:
                p9_2.c((InterstitialAd) this.target, (p9_2) this.argument);
                return;
            case 2:
                loader.ItemLoader state = (loader.ItemLoader) this.target;
                ArrayList list = (ArrayList) this.argument;
                // ConfigLoader.apply runs with the loader's config and options before onLoaded
                // receives the list, so that step always finishes first.
                config.ConfigLoader.apply(state.config, state.options);
                state.callback.onLoaded(list);
                return;
            default:
                we_2.a((we_2) this.target, (D1) this.argument);
                return;
        }
    }
}
