/*
 * Shortcut that builds a PlatformException tagged with the receiver platform.
 */
package app.share

fun Platform<*>.newPlatformException(message: String): PlatformException {
    return PlatformException(this, message)
}
