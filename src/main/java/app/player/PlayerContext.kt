/*
 * Gives player code an HTTP client and an error-reporting hook.
 */
package app.player

import okhttp3.OkHttpClient

interface PlayerContext {
    fun onError(e: Throwable)
    fun getHttpClient(): OkHttpClient
}
