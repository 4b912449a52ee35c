/*
 * Saved state for a suspended InitServiceImpl.fetchInitResponse call. The L$ fields keep the
 * service, a string, the mediation info and a b_2 value across suspensions, label holds the resume
 * point, and result takes the value delivered on resumption.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.publisher.MediationInfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/* compiled from: InitService.kt */
@DebugMetadata(c = "com.moloco.sdk.internal.services.init.InitServiceImpl", f = "InitService.kt", l = {94, 107}, m = "fetchInitResponse")
public final class FetchInitResponseContinuation extends ContinuationImpl {
    public InitServiceImpl L$0;
    public String L$1;
    public MediationInfo L$2;
    public com.moloco.sdk.acm.recorder.b_2 L$3;
    public int label;
    public final InitServiceImpl service;
    public Object result;

    public FetchInitResponseContinuation(InitServiceImpl initServiceImpl, ContinuationImpl continuation) {
        super(continuation);
        this.service = initServiceImpl;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as a resumption. fetchInitResponse is re-entered
        // with nulls for its other arguments, so this object's fields are the only state passed
        // back.
        this.label |= Integer.MIN_VALUE;
        return this.service.fetchInitResponse(null, null, null, this);
    }
}
