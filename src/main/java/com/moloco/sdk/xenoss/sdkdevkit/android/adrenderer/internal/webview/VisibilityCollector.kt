/*
 * Mirrors a Compose visibility State into canClose through snapshotFlow and ValueCollector, and
 * suspends until its coroutine is cancelled.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.MutableStateFlow

internal suspend fun VisibilityCollector(visibilityState: State<Boolean>, canClose: MutableStateFlow<Boolean>,) {
    snapshotFlow { visibilityState.value }.collect(ValueCollector(canClose))
}
