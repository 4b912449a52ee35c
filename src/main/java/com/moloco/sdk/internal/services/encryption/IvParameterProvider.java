/*
 * Decodes a fixed Base64 string with default flags and wraps the bytes in a new IvParameterSpec on
 * each call.
 */
package com.moloco.sdk.internal.services.encryption;

import android.util.Base64;

import javax.crypto.spec.IvParameterSpec;

import kotlin.jvm.functions.Function0;

public final class IvParameterProvider implements Function0 {

	@Override
	public final Object invoke() {
		byte[] iv = Base64.decode("UHJqdF9DaHJvbm9z", 0);

		return new IvParameterSpec(iv);
	}
}
