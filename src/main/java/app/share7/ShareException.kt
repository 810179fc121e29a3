/*
 * Unchecked error carrying a readable message, used to fail share coroutines.
 */
package app.share7

class ShareException(message: String) : RuntimeException(message)
