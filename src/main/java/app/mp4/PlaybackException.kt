/*
 * Unchecked exception that always carries both a message and an underlying cause.
 */
package app.mp4

@Suppress("SERIAL")
class PlaybackException(
    message: String,
    cause: Throwable,
) : RuntimeException(message, cause)
