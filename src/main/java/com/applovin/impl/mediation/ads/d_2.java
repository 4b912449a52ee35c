/*
 * Holds a kind, a target and one argument so a two-object call can run later; run casts both to
 * the types the chosen kind needs and passes them, target first, to a static method.
 */
package com.applovin.impl.mediation.ads;

import com.applovin.impl.y2_2;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.n9_2;

// Runs one of several deferred actions, selected by kind.
public final class d_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public d_2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MaxAdViewImpl.m((MaxAdViewImpl) this.target, (y2_2) this.argument);
                return;
            default:
                n9_2.b((n9_2) this.target, (IronSourceError) this.argument);
                return;
        }
    }
}
