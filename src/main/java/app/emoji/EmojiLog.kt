/*
 * Logging hooks for the emoji code; both methods have empty bodies, so their arguments are
 * ignored.
 */
package app.emoji

internal object EmojiLog {

    fun logError(message: String, throwable: Throwable?) {
    }

    fun logInfo(message: String) {
    }
}
