/*
 * Extension that builds a PlatformMessageException tagged with the receiving platform.
 */
package app.platform

fun Platform<*>.platformException(
    message: String,
    cause: Throwable? = null,
): PlatformMessageException {
    return PlatformMessageException(this, message, cause)
}
