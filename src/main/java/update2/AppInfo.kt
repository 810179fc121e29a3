/*
 * Immutable holder for an app id, a romInfo string, a timestamp and an API host, with no behaviour
 * of its own.
 */
package update2

class AppInfo constructor(
    val appId: String,
    val romInfo: String,
    val timestamp: Long,
    val apiHost: String
)
