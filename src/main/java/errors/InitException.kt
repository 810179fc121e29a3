package errors

/**
 * The app's start failed on the splash; the cause is why.
 */
class InitException(cause: Throwable) : AppException(cause)
