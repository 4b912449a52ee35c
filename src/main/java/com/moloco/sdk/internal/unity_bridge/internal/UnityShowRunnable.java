/*
 * Runnable for three deferred two-object calls, selected by lambdaId. Id 0 reports a show failure,
 * id 1 passes an r_2.a_2 value to z on the q field of a handler's outer object, and any other id
 * calls S0.c. The constructor takes the id first, unlike the three-object runnables, where it
 * comes last.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import com.inmobi.media.S0;
import com.inmobi.media.ec_2;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback;
import com.moloco.sdk.publisher.MolocoAdError;

import p4.i0_2;

import v4.q_2;
import v4.r_2;

public final class UnityShowRunnable implements Runnable {
    // Selects which of the merged lambda bodies runs.
    public final int lambdaId;
    public final Object first;
    public final Object second;

    public UnityShowRunnable(int i, Object obj, Object obj2) {
        this.lambdaId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        int i = this.lambdaId;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                MolocoUnityShowCallback molocoUnityShowCallback = (MolocoUnityShowCallback) obj2;
                MolocoAdError molocoAdError = (MolocoAdError) obj;
                // The ad unit id is read from the error itself, so no separate id is captured for
                // this case.
                molocoUnityShowCallback.onAdShowFailed(molocoAdError.getAdUnitId(), molocoAdError.toString());
                return;
            case 1:
                q_2 holder = (q_2) obj2;
                r_2.a_2 value = (r_2.a_2) obj;
                androidx.media3.exoplayer.d_2.b_2 handler = holder.b;
                int staticValue = i0_2.a;
                handler.this$0.q.z(value);
                return;
            default:
                S0.c((S0) obj2, (ec_2) obj);
                return;
        }
    }
}
