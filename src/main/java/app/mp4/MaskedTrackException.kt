package app.mp4

/**
 * Reported as a non-fatal error when one or more `trak` boxes without an
 * `stbl` box are masked before playback.
 */
@Suppress("SERIAL")
class MaskedTrackException(message: String) : RuntimeException(message)
