package app.socket

import io.socket.client.IO

data class Options(
    val reconnectionAttempts: Int = Int.MAX_VALUE,
    val reconnectionDelay: Long = 1000,
    val reconnectionDelayMax: Long = 5000,
    val randomizationFactor: Double = 0.5,
    val timeout: Long = 10000,
) {

    /**
     * Both factories receive the same lazily built client, and only "websocket" is used.
     */
    fun toIoOptions(): IO.Options {
        return IO.Options().apply {
            reconnectionAttempts = this@Options.reconnectionAttempts
            reconnectionDelay = this@Options.reconnectionDelay
            reconnectionDelayMax = this@Options.reconnectionDelayMax
            randomizationFactor = this@Options.randomizationFactor
            timeout = this@Options.timeout
            webSocketFactory = getClient()
            callFactory = getClient()
            transports = arrayOf("websocket")
        }
    }
}
