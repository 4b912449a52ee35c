/*
 * Returns a string decoded as UTF-8 from a fixed three-byte array, building a new string on each
 * call.
 */
package com.moloco.sdk.internal.services.encryption;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class EncryptionKeyProvider implements Function0 {

	@Override
	public final Object invoke() {
		return StringsKt.decodeToString(new byte[]{65, 69, 83});
	}
}
