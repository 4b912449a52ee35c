/*
 * Configures a kotlinx JSON builder to write default values, skip unknown keys, and leave null
 * properties out of encoded output.
 */
package com.vungle.ads.internal.network

import kotlinx.serialization.json.JsonBuilder

private object VungleApiClientJsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.encodeDefaults = true
        json.ignoreUnknownKeys = true
        json.explicitNulls = false
    }
}
