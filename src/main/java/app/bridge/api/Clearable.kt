/*
 * Declares a clearable service whose nested adapter sends clear to a defaults object that does
 * nothing.
 */
package app.bridge.api

interface Clearable : Service2 {
    fun clear()

    object ClearableDefaults {
        fun clear(thiz: Clearable) {}
    }

    class ClearableAdapter : Clearable {
        override fun clear() {
            ClearableDefaults.clear(this)
        }
    }
}
