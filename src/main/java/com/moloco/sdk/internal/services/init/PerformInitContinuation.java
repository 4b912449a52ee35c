/*
 * Saved state for a suspended InitServiceImpl.performInit call. It keeps a b_2 value and a g_2
 * value across its suspension, with label marking the resume point and result holding the resumed
 * value.
 */
package com.moloco.sdk.internal.services.init;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/* compiled from: InitService.kt */
@DebugMetadata(c = "com.moloco.sdk.internal.services.init.InitServiceImpl", f = "InitService.kt", l = 68, m = "performInit")
public final class PerformInitContinuation extends ContinuationImpl {
    public com.moloco.sdk.acm.recorder.b_2 L$0;
    public com.moloco.sdk.acm.g_2 L$1;
    public int label;
    public final InitServiceImpl outer;
    public Object result;

    public PerformInitContinuation(InitServiceImpl initServiceImpl, ContinuationImpl continuation) {
        super(continuation);
        this.outer = initServiceImpl;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit of label marks this as a resumed call; performInit gets nulls for its two
        // arguments, so its state comes only from this object.
        this.label |= Integer.MIN_VALUE;
        return this.outer.performInit(null, null, this);
    }
}
