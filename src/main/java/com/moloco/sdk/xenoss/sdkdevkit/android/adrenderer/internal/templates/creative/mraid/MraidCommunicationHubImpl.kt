/*
 * Prepares the MRAID side of an interstitial template and routes orientation settings from
 * continuations to whoever observes them. `initialize` resets the slot state to
 * `ContentSlot.Default` and sends support flags, state and placement type as scripts through the
 * bridge. It then runs the holder's current UI state value and subscribes on the main-thread scope
 * to the holder's update and UI state flows. Each update emission invokes a fresh
 * `WebViewContentLambda`, and each UI state emission invokes a fresh `WebViewDisposable`.
 * Orientation properties live in a mutable state flow written by
 * `SetOrientationPropertiesContinuation` and exposed read-only as `orientationPropertiesView`.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.ConditionEvaluator
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.ConfigLocalStore
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.ContentSlot
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidStateHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.TemplateRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.EventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

internal class MraidCommunicationHubImpl(
    private val context: Context,
    private val renderer: TemplateRenderer,
    private val eventHandler: EventHandler
) : MraidCommunicationHub {

    /**
     * Uses the main dispatcher, so the collectors launched in `initialize` run on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val mraidBridge = MraidBridge(renderer)
    private val commandHandler = CommandHandler(context, this)
    private var state: ContentSlot = ContentSlot.Default
    private val stateHolder = MraidStateHolder(
        renderer = renderer,
        context = context,
        scope = scope
    )

    /**
     * Starts by allowing orientation change with no forced orientation, and stays public and
     * mutable so continuations can emit new values.
     */
    val orientationPropertiesState: MutableStateFlow<ConditionEvaluator.OrientationProperties> =
        MutableStateFlow(
            ConditionEvaluator.OrientationProperties(
                allowOrientationChange = true,
                forceOrientation = ConfigLocalStore.None
            )
        )

    override val orientationPropertiesView: StateFlow<ConditionEvaluator.OrientationProperties> =
        orientationPropertiesState


    fun initialize() {
        state = ContentSlot.Default
        mraidBridge.evaluateScript("mraidbridge.setSupports(false,false,false,false,true)")
        // `JSONObject.quote` escapes the state value and wraps it in quotes, so it reaches the
        // script as a JavaScript string literal.
        mraidBridge.evaluateScript("mraidbridge.setState(${JSONObject.quote(state.value)})")
        mraidBridge.evaluateScript("mraidbridge.setPlacementType(${JSONObject.quote("interstitial")})")

        mraidBridge.runScript(stateHolder.uiState.value.value)

        stateHolder.updateFlow.onEach {
            WebViewContentLambda(this).invoke()
        }.launchIn(scope)

        stateHolder.uiState.onEach {
            WebViewDisposable(this).invoke()
        }.launchIn(scope)
    }
}
