/*
 * An AppException carrying another throwable as its cause.
 */
package errors

class WrappedException(cause: Throwable) : AppException(cause) {
}
