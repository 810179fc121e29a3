/*
 * Shorthand builders for platform errors; they return the exception and do not throw it.
 */
package share

fun SharePlatform<*>.failure(message: String) =
    PlatformMessageException(this, message)

fun SharePlatform<*>.unsupported(method: String) =
    UnsupportedMethodException(this, method)
