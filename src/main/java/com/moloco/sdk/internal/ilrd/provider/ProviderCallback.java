/*
 * One Function0 serves two jobs chosen by kind: kind 0 expects a MaxRevenueProvider and returns a
 * read-only view of its revenueFlow.
 */
package com.moloco.sdk.internal.ilrd.provider;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdShowListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer;

import u20.Unit;

import w30.FlowKt;

import i30.Function0;

public final class ProviderCallback implements Function0 {
    public final int kind;

    public final Object target;

    public ProviderCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return FlowKt.asSharedFlow(((MaxRevenueProvider) target).revenueFlow);

            // Any other kind expects an AdRenderer and calls onAdShow on its show listener when
            // one is set, then returns Unit; a target of the wrong type fails the cast.
            default:
                AdShowListener listener = ((AdRenderer) target).
                        getAdShowListener();

                if (listener != null) {
                    listener.onAdShow();
                }

                return Unit.INSTANCE;

        }

    }

}
