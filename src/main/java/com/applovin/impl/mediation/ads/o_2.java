/*
 * Defers work by kind; only kind 1 does anything, completing a TaskCompletionSource with the value
 * from FirebaseMessaging's a method, and every other kind returns without effect.
 */
package com.applovin.impl.mediation.ads;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

// Runs one of several deferred actions, selected by kind.
public final class o_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public o_2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 1:
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                TaskCompletionSource source = (TaskCompletionSource) argument;
                com.google.firebase.messaging.a_2 instance = FirebaseMessaging.m;
                // getClass discards its result, so its effect is a null check: a null target
                // throws NullPointerException here, outside the try, leaving the task uncompleted.
                messaging.getClass();
                try {
                    source.setResult(messaging.a());
                } catch (Exception e) {
                    source.setException(e);
                }
                return;
        }
    }
}
