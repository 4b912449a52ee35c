/*
 * Defers one of five calls by kind, casting the stored target and argument to the types that kind
 * expects. Kinds 0 to 3 each reach a different static method, and every other kind falls to the
 * default branch.
 */
package com.applovin.impl.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.P0;
import com.inmobi.media.S0;
import com.inmobi.media.we_2;
import com.ironsource.pa_2;
import com.unity3d.mediation.LevelPlayAdError;

import io.bidmachine.media3.exoplayer.source.ads.AdsMediaSource;

import java.lang.ref.WeakReference;

// Runs one of several deferred actions, selected by kind.
public final class p_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public p_2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MaxFullscreenAdImpl.b_2.d((MaxFullscreenAdImpl.b_2) this.target, (MaxAd) this.argument);
                return;
            // Here the target is the error and the argument the pa_2 instance, the reverse of the
            // target-first order the other branches use.
            case 1:
                pa_2.s((LevelPlayAdError) this.target, (pa_2) this.argument);
                return;
            case 2:
                AdsMediaSource.c((AdsMediaSource) this.target, (AdsMediaSource.c_2) this.argument);
                return;
            case 3:
                P0.a((S0) this.target, (WeakReference) this.argument);
                return;
            // Negative kinds and any kind above 3 land here.
            default:
                we_2.a((we_2) this.target, (InMobiAdRequestStatus) this.argument);
                return;
        }
    }
}
