/*
 * Defers a call taking a target and up to three values; kinds 0 and 1 forward all four to static
 * methods, and any other kind calls query on a StoreClient. The four-argument constructor fills
 * that StoreClient case and sets the kind to 2 itself.
 */
package com.applovin.impl.mediation.ads;

import android.app.Activity;

import com.vungle.ads.internal.load.MraidJsLoader$downloadJs$1$2;
import com.vungle.ads.internal.model.AdPayload;

import java.io.File;

// Runs one of several deferred actions, selected by kind.
public final class n_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;

    public n_2(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.target = obj;
        this.first = obj2;
        this.second = obj3;
        this.third = obj4;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MaxFullscreenAdImpl.d((MaxFullscreenAdImpl) this.target, (String) this.first, (String) this.second, (Activity) this.third);
                return;
            case 1:
                MraidJsLoader$downloadJs$1$2.b((File) this.target, (File) this.first, (AdPayload) this.second, (File) this.third);
                return;
            default:
                ((store.StoreClient) this.target).query((String) this.first, (billing.QueryCallback) this.third, (String) this.second);
                return;
        }
    }

    /**
     * The callback is stored in third and the second string in second, matching the query call in
     * run, which passes first, third, then second.
     */
    public n_2(store.StoreClient client, String str, billing.QueryCallback callback, String str2) {
        this.kind = 2;
        this.target = client;
        this.first = str;
        this.third = callback;
        this.second = str2;
    }
}
