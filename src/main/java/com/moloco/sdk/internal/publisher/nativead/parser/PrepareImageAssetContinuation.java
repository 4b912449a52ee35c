/*
 * Holds the suspended state of prepareImageAsset so the work can continue after a suspension. The
 * fields keep the incoming result, the state word and the image asset in progress, and
 * invokeSuspend hands this same object back to prepareImageAsset.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import com.moloco.sdk.internal.publisher.nativead.model.PreparedNativeAssets;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(
		c = "com.moloco.sdk.internal.publisher.nativead.parser.PrepareNativeAssetsKt",
		f = "PrepareNativeAssets.kt",
		l = {113},
		m = "prepareImageAsset"
)
public final class PrepareImageAssetContinuation extends ContinuationImpl {

	public Object result;
	public int state;
	public PreparedNativeAssets.Asset.ImageAsset imageAsset;

	@Override
	@Nullable
	public final Object invokeSuspend(@NotNull Object result) {
		this.result = result;
		// Sets the sign bit and keeps the lower bits. For example, a state of 1 becomes
		// Integer.MIN_VALUE | 1, which is -2147483647.
		this.state |= Integer.MIN_VALUE;
		return PrepareNativeAssetsKt.prepareImageAsset(null, null, this);
	}

	public PrepareImageAssetContinuation(Continuation completion) {
		super(completion);
	}
}
