package app.socket

data class Options(
    val reconnectionAttempts: Int = Int.MAX_VALUE,
    val reconnectionDelay: Long = 1000,
    val reconnectionDelayMax: Long = 5000,
    val randomizationFactor: Double = 0.5,
    val timeout: Long = 10000,
) {

    /**
     * Both i and j receive the same lazily built client, and l holds only "websocket".
     */
    fun toIoOptions(): iz.b_2.a_2 {
        return iz.b_2.a_2().apply {
            s = this@Options.reconnectionAttempts
            t = this@Options.reconnectionDelay
            u = this@Options.reconnectionDelayMax
            v = this@Options.randomizationFactor
            y = this@Options.timeout
            i = getClient()
            j = getClient()
            l = arrayOf("websocket")
        }
    }
}
