package app.video.exceptions

/** An edit failed: no video track, a codec or GL error, or it was cancelled. */
class VideoEditException(message: String, cause: Throwable? = null) : Exception(message, cause)
