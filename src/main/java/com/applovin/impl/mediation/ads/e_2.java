/*
 * Defers a call taking a target and two values: kind 0 forwards them to a static MaxAdViewImpl
 * method, and every other kind hands an Intent to IntentHandlerService and then completes a
 * TaskCompletionSource.
 */
package com.applovin.impl.mediation.ads;

import android.content.Intent;

import com.applovin.impl.i_2;
import com.google.android.gms.tasks.TaskCompletionSource;

// Runs one of several deferred actions, selected by kind.
public final class e_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public e_2(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.first = obj2;
        this.second = obj3;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        Object target = this.target;
        switch (kind) {
            case 0:
                MaxAdViewImpl.l((MaxAdViewImpl) target, (a_2.a_3) first, (i_2) second);
                return;
            default:
                messaging.IntentHandlerService service = (messaging.IntentHandlerService) target;
                Intent intent = (Intent) first;
                TaskCompletionSource source = (TaskCompletionSource) second;
                int flag = messaging.IntentHandlerService.mode;
                // The finally block completes the task with a null result even when handleIntent
                // throws, so anything waiting on the task is released; the exception still
                // propagates out of run.
                try {
                    service.handleIntent(intent);
                } finally {
                    source.setResult(null);
                }
                return;
        }
    }
}
