/*
 * Default scroll observer: it drops listeners and always reports enabled, so scroll state never
 * blocks or ends tracking.
 */
package app.tracking.page

class NoOpScrollObserver : ScrollObserver {
    override fun addListener(listener: (Boolean) -> Unit) {}

    override fun removeListener(listener: (Boolean) -> Unit) {}

    override fun isEnabled(): Boolean {
        return true
    }

    override fun isEventBased(): Boolean {
        return false
    }

}
