/*
 * Unchecked exception type for router failures, carrying only a message.
 */
package app.error

internal class RouterException(msg : String) : RuntimeException(msg)
