/*
 * Revenue provider for the LevelPlay source: subscribe registers an impression listener with
 * IronSource and records the outcome in a state flow that starts Idle and moves to Ready or Error.
 * Callers read state and revenue through read-only views that LevelPlayStateSupplier and
 * LevelPlayRevenueSupplier create lazily from stateFlow and revenueFlow. subscribe is
 * synchronized, so concurrent calls run one after another on the same state.
 */
package com.moloco.sdk.internal.ilrd.provider;

import android.content.Context;

import com.ironsource.mediationsdk.IronSource;
import com.moloco.sdk.internal.ilrd.ProviderState;
import com.moloco.sdk.internal.ilrd.RevenueProvider;
import com.moloco.sdk.internal.ilrd.model.RevenueSource;

import org.jetbrains.annotations.NotNull;

import u20.Lazy;
import u20.LazyKt;
import u20.Result;
import u20.ResultKt;
import u20.Unit;

import w30.SharedFlow;
import w30.SharedFlowKt;
import w30.StateFlow;
import w30.StateFlowKt;
import w30.b1_2;
import w30.m1_2;

public final class LevelPlayRevenueProvider implements RevenueProvider {

    @NotNull
    public final Context context;

    @NotNull
    public final y30.c_2 scope;

    @NotNull
    public final RevenueSource source;

    @NotNull
    public final Lazy stateLazy;

    @NotNull
    public final Lazy revenueLazy;

    @NotNull
    public final m1_2 stateFlow;

    @NotNull
    public final b1_2 revenueFlow;

    public LevelPlayRevenueProvider(@NotNull Context context, @NotNull y30.c_2 scope) {
        this.context = context;
        this.scope = scope;
        this.source = RevenueSource.LEVELPLAY;
        this.stateLazy = LazyKt.lazy(new LevelPlayStateSupplier(this));
        this.revenueLazy = LazyKt.lazy(new LevelPlayRevenueSupplier(this));
        this.stateFlow = StateFlowKt.MutableStateFlow(ProviderState.Idle.INSTANCE);
        this.revenueFlow = SharedFlowKt.b(0, 0, 7);
    }

    @NotNull
    @Override
    public final RevenueSource getSource() {
        return this.source;
    }

    @NotNull
    @Override
    public final StateFlow<ProviderState> getState() {
        return (StateFlow) this.stateLazy.getValue();
    }

    @NotNull
    @Override
    public final SharedFlow<RevenueProvider.Event.LevelPlay> getRevenueFlow() {
        return (SharedFlow) this.revenueLazy.getValue();
    }

    @NotNull
    @Override
    public final synchronized Object subscribe() {
        Object result;
        try {
            IronSource.addImpressionDataListener(new LevelPlayImpressionListener(this));
            result = Unit.INSTANCE;
        } catch (Throwable throwable) {
            // Any throwable, errors included, becomes a failure Result instead of leaving the
            // method.
            result = ResultKt.createFailure(throwable);
        }

        Object outcome;
        Throwable throwable = Result.exceptionOrNull(result);
        if (throwable == null) {
            outcome = Unit.INSTANCE;
        } else {
            outcome = ResultKt.createFailure(throwable);
        }

        // On failure the state gets an Error holding the throwable's toString, for example the
        // exception class name followed by its message.
        Throwable throwable2 = Result.exceptionOrNull(outcome);
        if (throwable2 != null) {
            m1_2 flow = this.stateFlow;
            ProviderState.Error error = new ProviderState.Error(throwable2.toString());
            flow.j(null, error);
        }

        // Only a success sets Ready; the returned value is Unit or the failure Result for the
        // caller to check.
        if (!(outcome instanceof Result.Failure)) {
            this.stateFlow.setValue(ProviderState.Ready.INSTANCE);
        }

        return outcome;
    }

}
