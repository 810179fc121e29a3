/*
 * On/off state source; isEventBased decides whether turning off ends a PageTracker session.
 */
package app.tracking.page

interface ScrollObserver {
    fun addListener(listener: (Boolean) -> Unit)
    fun removeListener(listener: (Boolean) -> Unit)
    fun isEnabled(): Boolean
    fun isEventBased(): Boolean
}
