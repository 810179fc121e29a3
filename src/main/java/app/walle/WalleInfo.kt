/*
 * Holds a channel name plus the other key-value entries from the same payload.
 */
package app.walle

class WalleInfo(
    val channel: String,
    private val extras: Map<String, String>
)
