/*
 * Revenue provider for the MAX source: subscribe gets the AppLovinCommunicator for the stored
 * context and subscribes a MaxRevenueReceiver to the max_revenue_events topic. It then records the
 * outcome in a state flow that starts Idle and becomes Ready or Error. State and revenue are
 * exposed as read-only views built lazily, the revenue one through ProviderCallback with kind 0.
 * subscribe is synchronized, so calls never overlap.
 */
package com.moloco.sdk.internal.ilrd.provider;

import android.content.Context;

import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.communicator.AppLovinCommunicatorMessage;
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

public final class MaxRevenueProvider implements RevenueProvider {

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

    public MaxRevenueProvider(@NotNull Context context, @NotNull y30.c_2 scope) {
        this.context = context;
        this.scope = scope;
        this.source = RevenueSource.MAX;
        this.stateLazy = LazyKt.lazy(new MaxStateSupplier(this));
        // Kind 0 makes ProviderCallback return a read-only view of revenueFlow.
        this.revenueLazy = LazyKt.lazy
                (new ProviderCallback(this, 0));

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
    public final SharedFlow<RevenueProvider.Event.Max> getRevenueFlow() {
        return (SharedFlow) this.revenueLazy.getValue();
    }

    @NotNull
    @Override
    public final synchronized Object subscribe() {
        Object result;

        try {
            // touches the AppLovin message class before the communicator is used
            int messageField = AppLovinCommunicatorMessage.b;
            // Only getting the communicator is guarded; a throwable here becomes a failure Result.
            result = AppLovinCommunicator.getInstance(this.context);
        } catch (Throwable t) {
            result = ResultKt.createFailure(t);
        }

        Object outcome;
        Throwable throwable = Result.exceptionOrNull(result);
        // The subscribe call sits outside the try, so an exception thrown by it leaves this method
        // instead of setting an Error state.
        if (throwable == null) {
            ((AppLovinCommunicator) result).subscribe(new MaxRevenueReceiver(this), "max_revenue_events");
            outcome = Unit.INSTANCE;

        } else {
            outcome = ResultKt.createFailure(throwable);
        }

        Throwable throwable2 = Result.exceptionOrNull(outcome);
        // The Error state carries the throwable's toString, for example the class name followed by
        // the message.
        if (throwable2 != null) {
            m1_2 flow = this.stateFlow;
            ProviderState.Error error = new ProviderState.Error(throwable2.toString());
            flow.j(null, error);
        }
        // Ready is set only on success; Unit or the failure Result goes back to the caller.
        if (!(outcome instanceof Result.Failure)) {
            this.stateFlow.setValue(ProviderState.Ready.INSTANCE);
        }
        return outcome;
    }

}
