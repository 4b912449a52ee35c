/*
 * Runnable holding three untyped values; with kind 2 it casts a to ContentUpdateLambda and calls
 * attach with b as the Context and c as the d0_2 value, and any other kind throws.
 */
package com.ironsource;

import android.content.Context;

import androidx.fragment.app.d0_2;

import content.ContentUpdateLambda;

/**
 * Posted tasks; kind picks the job and the types of the three values.
 */
public final class kh_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public kh_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        ((ContentUpdateLambda) a).attach((Context) b, (d0_2) c);
    }
}
