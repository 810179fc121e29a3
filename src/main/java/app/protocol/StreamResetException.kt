package app.protocol

import okhttp3.internal.http2.ErrorCode
import java.io.IOException

/**
 * Thrown when a stream was reset; carries the reset's error code.
 */
class StreamResetException(val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
