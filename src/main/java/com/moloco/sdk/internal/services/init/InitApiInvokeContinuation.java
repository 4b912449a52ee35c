/*
 * Saved state for a suspended InitApiImpl.invoke call. The L$ fields keep the API object, two
 * untyped values, the a_2 recorder object and g_2, n0_2 and y_2 values alive between suspension
 * points. label records where to continue, and result receives what the awaited step produced.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.internal.services.n0_2;
import com.moloco.sdk.internal.services.y_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/* compiled from: InitApi.kt */
@DebugMetadata(c = "com.moloco.sdk.internal.services.init.InitApiImpl", f = "InitApi.kt", l = {67, 150, 95}, m = "invoke")
public final class InitApiInvokeContinuation extends ContinuationImpl {
    public com.moloco.sdk.internal.services.init.InitApiImpl L$0;
    public Object L$1;
    public Object L$2;
    public com.moloco.sdk.acm.recorder.a_2 L$3;
    public com.moloco.sdk.acm.g_2 L$4;
    public n0_2 L$5;
    public y_2 L$6;
    public int label;
    public final com.moloco.sdk.internal.services.init.InitApiImpl outer;
    public Object result;

    public InitApiInvokeContinuation(com.moloco.sdk.internal.services.init.InitApiImpl initApiImpl, ContinuationImpl continuation) {
        super(continuation);
        this.outer = initApiImpl;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Only this object is passed back, with the sign bit of label set as a resume flag; the
        // null arguments carry nothing, so invoke's state travels in these fields.
        this.label |= Integer.MIN_VALUE;
        return this.outer.invoke(null, null, null, this);
    }
}
