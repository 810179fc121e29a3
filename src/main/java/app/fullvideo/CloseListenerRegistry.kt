/*
 * Holds two independent close channels in one process-wide object: one replaceable listener fired
 * by notifyClose, and a list fired in insertion order by notifyAllClose.
 */
package app.fullvideo

object CloseListenerRegistry {
    private var closeListener: (() -> Unit)? = null
    private val listeners = ArrayList<() -> Unit>()

    fun addOnCloseListener(onCloseFullListener: () -> Unit) {
        listeners.add(onCloseFullListener)
    }

    fun notifyAllClose() {
        for (listener in listeners) {
            listener()
        }
    }

    @JvmStatic
    fun notifyClose() {
        closeListener?.invoke()
    }

    /**
     * Removes one equal entry, so the same lambda instance that was added must be passed.
     */
    fun removeOnCloseListener(onCloseFullListener: () -> Unit) {
        listeners.remove(onCloseFullListener)
    }

    fun setCloseListener(listener: (() -> Unit)?) {
        closeListener = listener
    }
}
