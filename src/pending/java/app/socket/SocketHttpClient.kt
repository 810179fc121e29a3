package app.socket

import f10.a0_2
import java.util.concurrent.TimeUnit

/**
 * It is built once, on first getClient() call, and shared by every caller.
 */
private val client by lazy {
    a0_2.a_2()
        .T(15, TimeUnit.SECONDS)
        .d()
}

fun getClient(): a0_2 {
    return client
}
