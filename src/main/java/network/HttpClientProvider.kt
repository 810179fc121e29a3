package network

import okhttp3.OkHttpClient

/**
 * One OkHttpClient, built on first use and shared by every caller.
 */
class HttpClientProvider private constructor() {

    private val sharedClient by lazy { OkHttpClient() }

    fun getClient(): OkHttpClient = sharedClient

    companion object {
        private val shared = HttpClientProvider()

        @JvmStatic
        fun getInstance(): HttpClientProvider = shared
    }
}
