/*
 * Describes a named server setup by bare host names and exposes each as a full URL. The raw hosts
 * stay private, so callers see only the composed URLs, which each getter rebuilds on every read.
 */
package com.weltatix.jike.library.utils.apihost

import androidx.annotation.Keep

@Keep
data class ApiHost(
        val name: String,
        private val apiHost: String,
        private val websocketHost: String,
        private val redirectHost: String,
        private val trackHost: String,
        private val urlMidwayHost: String,
        private val h5Host: String
) {
    private fun https(s: String) = "https://$s"

    val apiUrl: String
        get() {
            return https(apiHost)
        }

    val h5Url: String
        get() {
            return https(h5Host)
        }

    val redirectUrl: String
        get() {
            return https(redirectHost)
        }

    val trackUrl: String
        get() {
            return https(trackHost)
        }

    val urlMidwayUrl: String
        get() {
            return https(urlMidwayHost)
        }

    val websocketUrl: String
        get() {
            return https(websocketHost)
        }
}
