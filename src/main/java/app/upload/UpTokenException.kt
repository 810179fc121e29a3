/*
 * Unchecked exception with a fixed message that wraps its cause.
 */
package app.upload

class UpTokenException(
    cause: Throwable
) : RuntimeException("up token error", cause)
