package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.unit.Dp
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ContentSlot
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Context-to-view factory that builds the fullscreen ad view with `enableDebugInfo` set to true.
 */
@Suppress("LongParameterList")
internal fun webViewFactoryCancel(
    id: Int,
    webView: WebView,
    adState: ContentSlot?,
    onClose: () -> Unit,
    onButtonRendered: (Boolean) -> Unit,
    viewFactory: (Context, WebView, Int, MutableStateFlow<Boolean>, (Boolean) -> Unit, () -> Unit, ContentSlot?, Dp, Boolean) -> View,
    canClose: MutableStateFlow<Boolean>,
): (Context) -> View = {
    viewFactory(
        it,
        webView,
        id,
        canClose,
        onButtonRendered,
        { if (canClose.value) onClose() },
        adState,
        DefaultCloseButtonSize,
        true,
    )
}
