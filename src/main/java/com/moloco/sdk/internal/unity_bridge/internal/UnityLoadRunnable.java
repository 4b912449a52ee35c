/*
 * Runnable standing in for three deferred calls, picked by lambdaId, each reading up to three
 * captured objects. Id 0 reports a failed ad creation to a load callback, and id 1 passes its
 * objects to Util.e with the third left untyped. Any other id calls
 * ServerSideAdInsertionMediaSource.a.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback;
import com.moloco.sdk.publisher.MolocoAdError;

import io.bidmachine.media3.common.Timeline;
import io.bidmachine.media3.common.util.Util;
import io.bidmachine.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource;

import qi.c0_2;

import ui.s_2;

public final class UnityLoadRunnable implements Runnable {
    // Selects which of the merged lambda bodies runs.
    public final int lambdaId;
    public final Object first;
    public final Object second;
    public final Object third;

    public UnityLoadRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.lambdaId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (this.lambdaId) {
            // Here third must be a MolocoAdError.AdCreateError, narrower than in the failure
            // runnable; a plain MolocoAdError fails this cast.
            case 0:
                ((MolocoUnityLoadCallback) this.first).onAdLoadFailed((String) this.second, ((MolocoAdError.AdCreateError) this.third).toString());
                return;
            case 1:
                Util.e((s_2) this.first, (Runnable) this.second, this.third);
                return;
            // Every id except 0 and 1 lands here, so a mistyped id surfaces as a
            // ClassCastException on the casts below.
            default:
                ServerSideAdInsertionMediaSource.a((ServerSideAdInsertionMediaSource) this.first, (c0_2) this.second, (Timeline) this.third);
                return;
        }
    }
}
