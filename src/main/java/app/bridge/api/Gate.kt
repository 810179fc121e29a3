/*
 * Declares a service that reports whether a gate is open or closed.
 */
package app.bridge.api

interface Gate : Service2 {
    fun isOpen(): Boolean

    fun isClosed(): Boolean

    object GateDefaults {
        /**
         * Both defaults return true, so the adapter reports open and closed at the same time.
         */
        fun isClosed(thiz: Gate): Boolean = true

        fun isOpen(thiz: Gate): Boolean = true
    }

    class GateAdapter : Gate {
        override fun isOpen(): Boolean {
            return GateDefaults.isOpen(this)
        }

        override fun isClosed(): Boolean {
            return GateDefaults.isClosed(this)
        }
    }
}
