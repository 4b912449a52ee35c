/*
 * Lazy factory for the LevelPlay provider's revenue: returns a read-only SharedFlow view of
 * revenueFlow, made once through revenueLazy.
 */
package com.moloco.sdk.internal.ilrd.provider;

import i30.Function0;

import w30.FlowKt;

public final class LevelPlayRevenueSupplier implements Function0 {

    public final LevelPlayRevenueProvider owner;

    public LevelPlayRevenueSupplier(LevelPlayRevenueProvider owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return FlowKt.asSharedFlow(owner.revenueFlow);
    }
}
