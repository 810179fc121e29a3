package app.socket

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * It is built once, on first getClient() call, and shared by every caller.
 */
private val client by lazy {
    OkHttpClient.Builder()
        .readTimeout(15, TimeUnit.SECONDS)
        .build()
}

fun getClient(): OkHttpClient {
    return client
}
