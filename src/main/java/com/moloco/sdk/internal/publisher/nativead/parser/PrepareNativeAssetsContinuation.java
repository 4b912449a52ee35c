/*
 * Holds the suspended state of prepareNativeAssets across its suspensions. invokeSuspend records
 * the incoming result, sets the sign bit of state and re-enters prepareNativeAssets with this
 * continuation.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(
		c = "com.moloco.sdk.internal.publisher.nativead.parser.PrepareNativeAssetsKt",
		f = "PrepareNativeAssets.kt",
		l = {37, 58},
		m = "prepareNativeAssets-exY8QGI"
)
public final class PrepareNativeAssetsContinuation extends ContinuationImpl {

	public Object result;
	public int state;

	// The request, the asset list and the timeout are kept here so they outlive the suspension
	// between steps.
	public Object adRequest;
	public List assets;
	public long timeoutMillis;

	@Override
	@Nullable
	public final Object invokeSuspend(@NotNull Object result) {
		this.result = result;
		// The OR keeps the lower state bits, so a state of 2 becomes Integer.MIN_VALUE | 2.
		this.state |= Integer.MIN_VALUE;
		return PrepareNativeAssetsKt.prepareNativeAssets(null, null, 0L, this);
	}

	public PrepareNativeAssetsContinuation(Continuation completion) {
		super(completion);
	}
}
