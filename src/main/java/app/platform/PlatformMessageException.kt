/*
 * Concrete PlatformException carrying a message supplied by the caller and an optional cause.
 */
package app.platform

class PlatformMessageException(platform: Platform<*>, message: String, cause: Throwable?) :
    PlatformException(platform, message, cause)
