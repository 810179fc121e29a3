/*
 * A Logger2 that sends every message to LogForest under the fixed tag "Paging", ignoring the given
 * tag, or drops them all when enabled is false.
 */
package app.letter2

import app.logging.LogForest
import app.logging.Logger2

class PagingLogger(private val enabled: Boolean) : Logger2() {
    override fun log(priority: Int, tag: String, message: () -> String?, throwable: Throwable?) {
        if (enabled) {
            LogForest.log(priority, "Paging", message, throwable)
        }
    }
}
