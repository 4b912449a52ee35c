/*
 * Lazy factory giving the MAX provider's stateFlow as a read-only StateFlow, built once through
 * stateLazy.
 */
package com.moloco.sdk.internal.ilrd.provider;

import i30.Function0;

import w30.FlowKt;

public final class MaxStateSupplier implements Function0 {

    public final MaxRevenueProvider owner;

    public MaxStateSupplier(MaxRevenueProvider owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return FlowKt.asStateFlow(owner.stateFlow);
    }
}
