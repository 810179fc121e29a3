/*
 * Unchecked app error built from either a message or a cause.
 */
package errors

open class AppException : RuntimeException {
    constructor(message: String) : super(message) {}

    constructor(cause: Throwable) : super(cause) {}
}
