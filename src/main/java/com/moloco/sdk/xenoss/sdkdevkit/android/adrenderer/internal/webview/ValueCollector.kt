/*
 * Copies each Boolean emitted by a flow into the shared canClose state flow, overwriting its
 * current value.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class ValueCollector(
    private val canClose: MutableStateFlow<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        canClose.value = value
    }
}
