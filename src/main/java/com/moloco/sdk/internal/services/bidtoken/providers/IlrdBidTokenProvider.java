/*
 * Resolves the IlrdManager held by IlrdLocator.ilrdManager on each call and returns its ilrdData,
 * so every call reads the current data.
 */
package com.moloco.sdk.internal.services.bidtoken.providers;

import com.moloco.sdk.internal.ilrd.IlrdManager;
import com.moloco.sdk.service_locator.IlrdLocator;

import kotlin.jvm.functions.Function0;

public final class IlrdBidTokenProvider implements Function0 {

	@Override
	public final Object invoke() {
		IlrdManager ilrdInfo = (IlrdManager)IlrdLocator.ilrdManager.getValue();

		return ilrdInfo.ilrdData;
	}
}
