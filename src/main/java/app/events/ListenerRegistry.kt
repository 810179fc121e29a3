/*
 * Keeps a process-wide set of Boolean callbacks. notifyListeners calls each one with the
 * foreground flag, iterating over a copy so that a callback may add or remove listeners.
 */
package app.events

object ListenerRegistry {
    private val listeners = HashSet<(Boolean) -> Unit>()

    @JvmStatic
    fun addListener(listener: (Boolean) -> Unit) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: (Boolean) -> Unit) {
        listeners.remove(listener)
    }

    fun notifyListeners(isInForeground: Boolean) {
        listeners.toList().forEach { it(isInForeground) }
    }
}
