/*
 * Defers a two-object call by kind: kind 0 passes a MaxFullscreenAdImpl and a string to its static
 * q method, and every other kind passes a NetworkTypeObserver and its Listener to the observer's
 * static a method.
 */
package com.applovin.impl.mediation.ads;

import io.bidmachine.media3.common.util.NetworkTypeObserver;

// Runs one of several deferred actions, selected by kind.
public final class m_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public m_2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MaxFullscreenAdImpl.q((MaxFullscreenAdImpl) this.target, (String) this.argument);
                return;
            default:
                NetworkTypeObserver.a((NetworkTypeObserver) this.target, (NetworkTypeObserver.Listener) this.argument);
                return;
        }
    }
}
