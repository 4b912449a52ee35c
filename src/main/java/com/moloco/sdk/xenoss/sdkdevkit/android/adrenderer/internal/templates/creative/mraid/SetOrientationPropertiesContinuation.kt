/*
 * Holds one orientation request and, when invoked, emits it into the hub's
 * `orientationPropertiesState`, where collectors of `orientationPropertiesView` see the new value.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.ConditionEvaluator
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.ConfigLocalStore

internal class SetOrientationPropertiesContinuation(
    private val hub: MraidCommunicationHubImpl,
    private val allowOrientationChange: Boolean,
    private val forceOrientation: ConfigLocalStore
) {

    /**
     * On a `MutableStateFlow` this `emit` never suspends, and a value equal to the current one
     * notifies no collectors.
     */
    suspend operator fun invoke() {
        hub.orientationPropertiesState.emit(
            ConditionEvaluator.OrientationProperties(
                allowOrientationChange = allowOrientationChange,
                forceOrientation = forceOrientation
            )
        )
    }
}
