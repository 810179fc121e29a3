/*
 * Holds one shared PlayerContext that init builds from the given client and logger. init must run
 * before videoPlayerContext is read, because reading the lateinit property earlier throws.
 */
package app.player

import okhttp3.OkHttpClient

object PlayerContextHolder {

    lateinit var videoPlayerContext: PlayerContext

    fun init(
        okHttpClient: OkHttpClient,
        exceptionLogger: (e: Throwable) -> Unit,
    ) {
        videoPlayerContext = object : PlayerContext {

            override fun getHttpClient(): OkHttpClient {
                return okHttpClient
            }

            override fun onError(e: Throwable) {
                exceptionLogger(e)
            }

        }
    }

}
