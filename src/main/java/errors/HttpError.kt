package errors

/**
 * A response that could not be used: its HTTP [code] and message.
 */
class HttpError(val code: Int, message: String) : AppException("HTTP $code $message")
