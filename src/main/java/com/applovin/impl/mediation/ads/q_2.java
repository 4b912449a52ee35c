/*
 * Defers a call with a target, an argument and a callback chosen by kind: kinds 0 and 1 forward
 * them to static methods, and every other kind calls Pd.c.
 */
package com.applovin.impl.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxError;
import com.inmobi.media.Pd;
import com.inmobi.media.Td;

import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.ads.networks.gam_dynamic.InternalLoadListener;

import java.util.Map;

// Runs one of several deferred actions, selected by kind.
public final class q_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object callback;

    public q_2(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
        this.callback = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MaxFullscreenAdImpl.b_2.b((MaxFullscreenAdImpl.b_2) this.target, (String) this.argument, (MaxError) this.callback);
                return;
            case 1:
                InternalAd.e((InternalAd) this.target, (Context) this.argument, (InternalLoadListener) this.callback);
                return;
            default:
                // Pd.c receives the argument before the target, reversing the field order.
                Pd.c((String) this.argument, (Map) this.target, (Td) this.callback);
                return;
        }
    }

    /**
     * This three-argument constructor fixes the kind at 2 and stores the map as target and the
     * string as argument, matching the default branch in run.
     */
    public q_2(String str, Map map, Td td) {
        this.kind = 2;
        this.argument = str;
        this.target = map;
        this.callback = td;
    }
}
