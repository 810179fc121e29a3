/*
 * Base error whose message is prefixed by the platform's simple class name in brackets.
 */
package app.platform

abstract class PlatformException(
    private val platform: Platform<*>,
    message: String,
    cause: Throwable? = null,
) : Exception( "[${platform.javaClass.simpleName}] $message", cause)
