/*
 * Delegates proxy selection and failure reports to the JVM-wide default selector, swallowing any
 * exception it throws.
 */
package com.vungle.ads.internal.network

import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

class DefaultProxySelector : ProxySelector() {
    override fun connectFailed(uri: URI?, address: SocketAddress?, e: IOException?) {
        try {
            getDefault().connectFailed(uri, address, e)
        } catch (e: Exception) {
        }
    }

    override fun select(uri: URI?): List<Proxy> {
        return try {
            getDefault().select(uri)
        } catch (e: Exception) {
            // If the default selector throws, including when none is set, the connection goes
            // direct.
            listOf(Proxy.NO_PROXY)
        }
    }
}
