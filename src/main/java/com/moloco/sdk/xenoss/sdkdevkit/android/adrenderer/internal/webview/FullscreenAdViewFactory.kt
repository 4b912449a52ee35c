/*
 * Builds a view factory that fixes the close delay and event callback, then wraps each given
 * WebView in a new ComposeView showing FullscreenContent. Each call passes its other arguments
 * straight through: the shared canClose flow, the close-request callback, the content slot, the
 * button size and the debug flag. webViewFactoryCancel and webViewFactoryNoCancel supply those per
 * ad.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp
import com.ironsource.adqualitysdk.sdk.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ContentSlot
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * FullscreenAdView Implementation
 */
@Suppress("LongParameterList")
internal fun FullscreenAdViewFactory(
    closeDelayMillis: Long,
    onEvent: (Any?, Any?) -> Unit,
): (Context, WebView, Int, MutableStateFlow<Boolean>, (Boolean) -> Unit, () -> Unit, ContentSlot?, Dp, Boolean) -> View =
    { context, webView, id, canClose, onButtonRendered, onCloseRequested, adState, closeButtonSize, enableDebugInfo ->
        ComposeView(context).apply {
            // Every view from this factory gets the same resource id, while the id argument goes
            // to FullscreenContent instead.
            setId(R.id.moloco_fullscreen_ad_view_id)
            setContent {
                FullscreenContent(
                    canClose = canClose,
                    webView = webView,
                    id = id,
                    onButtonRendered = onButtonRendered,
                    onCloseRequested = onCloseRequested,
                    closeDelayMillis = closeDelayMillis,
                    onEvent = onEvent,
                    adState = adState,
                    closeButtonSize = closeButtonSize,
                    enableDebugInfo = enableDebugInfo,
                )
            }
        }
    }
