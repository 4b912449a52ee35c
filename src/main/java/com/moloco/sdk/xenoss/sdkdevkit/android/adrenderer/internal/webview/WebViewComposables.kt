/*
 * Hosts an existing WebView in Compose through AndroidView, and draws the optional content slot
 * after it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ContentSlot

@Composable
internal fun RenderAdWebView(
    webView: WebView, modifier: Modifier, contentSlot: ContentSlot?,
) {
    AndroidView(factory = { webView }, modifier = modifier)
    contentSlot?.Content { }
    DisposableEffect(webView) {
        onDispose {
            // This runs when the composable leaves composition or webView changes, so the WebView
            // cannot be reused after that.
            webView.destroy()
        }
    }
}
