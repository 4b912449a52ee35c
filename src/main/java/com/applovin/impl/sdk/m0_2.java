package com.applovin.impl.sdk;

import analytics.AnalyticsTracker;

/**
 * Runnable for a delayed task; kind 2 sends the analytics first-open event.
 */
public final class m0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public m0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                ((AnalyticsTracker) target).sendFirstOpenEvent();
                break;
        }
    }
}
