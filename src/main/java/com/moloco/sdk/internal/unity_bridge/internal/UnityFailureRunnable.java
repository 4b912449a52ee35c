/*
 * One Runnable that carries three unrelated deferred calls, chosen by lambdaId, with up to three
 * captured objects whose types depend on that id. Id 0 passes a load failure to a load callback,
 * and id 1 hands its objects to Util.d. Every other id unpacks a Pair and calls e on the h field
 * of a listener's outer object.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import a5.m_2;

import android.util.Pair;

import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback;
import com.moloco.sdk.publisher.MolocoAdError;

import io.bidmachine.media3.common.util.Util;

import ui.e_2;
import ui.o_2;
import ui.s_2;

public final class UnityFailureRunnable implements Runnable {
    // Selects which of the merged lambda bodies runs.
    public final int lambdaId;
    public final Object first;
    public final Object second;
    public final Object third;

    public UnityFailureRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.lambdaId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (this.lambdaId) {
            // The callback gets the error's toString() text, not the error itself, alongside the
            // string in second.
            case 0:
                ((MolocoUnityLoadCallback) this.first).onAdLoadFailed((String) this.second, ((MolocoAdError) this.third).toString());
                return;
            case 1:
                Util.d((o_2) this.first, (s_2) this.second, (e_2) this.third);
                return;
            // Any id other than 0 or 1 falls here, so a wrong id shows up as a ClassCastException
            // on the first cast, not as an explicit error.
            default:
                androidx.media3.exoplayer.g_2.a_2 listener = (androidx.media3.exoplayer.g_2.a_2) this.first;
                Pair pair = (Pair) this.second;
                m_2 payload = (m_2) this.third;
                listener.this$0.h.e((Integer) pair.first, (a5.o_2.b_2) pair.second, payload);
                return;
        }
    }
}
