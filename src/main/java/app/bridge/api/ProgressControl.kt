/*
 * Declares a progress control service with a float progress value, focusability, focus state and a
 * set of focus-change listeners. The adapter forwards every call to stateless defaults: setters
 * and listener registration are discarded, and getProgress always reports 0.
 */
package app.bridge.api

interface ProgressControl : Service2 {

    /**
     * Focus-change callback that the adapter never invokes, because addFocusListener keeps no
     * reference to the listener.
     */
    interface FocusChangedListener {
        fun onFocusChanged(focused: Boolean)
    }

    fun addFocusListener(focusChangedListener: FocusChangedListener)

    fun getProgress(): Float

    fun setFocusable(focusable: Boolean)

    fun setProgress(progress: Float, animated: Boolean)

    fun setFocused(focused: Boolean)

    /**
     * In the defaults, removing a listener that was never added does nothing, and so does removing
     * the same listener twice.
     */
    fun removeFocusListener(focusChangedListener: FocusChangedListener)

    object ProgressControlDefaults {
        fun addFocusListener(thiz: ProgressControl, focusChangedListener: FocusChangedListener) {}

        // setProgress stores nothing, so after setProgress(0.5f, true) this still returns 0f.
        fun getProgress(thiz: ProgressControl): Float = 0f

        fun setFocusable(thiz: ProgressControl, focusable: Boolean) {}

        fun setProgress(thiz: ProgressControl, progress: Float, animated: Boolean) {}

        fun setFocused(thiz: ProgressControl, focused: Boolean) {}

        fun removeFocusListener(thiz: ProgressControl, focusChangedListener: FocusChangedListener) {}
    }

    class ProgressControlAdapter : ProgressControl {
        override fun addFocusListener(focusChangedListener: FocusChangedListener) {
            ProgressControlDefaults.addFocusListener(this, focusChangedListener)
        }

        override fun getProgress(): Float {
            return ProgressControlDefaults.getProgress(this)
        }

        override fun setFocusable(focusable: Boolean) {
            ProgressControlDefaults.setFocusable(this, focusable)
        }

        override fun setProgress(progress: Float, animated: Boolean) {
            ProgressControlDefaults.setProgress(this, progress, animated)
        }

        override fun setFocused(focused: Boolean) {
            ProgressControlDefaults.setFocused(this, focused)
        }

        override fun removeFocusListener(focusChangedListener: FocusChangedListener) {
            ProgressControlDefaults.removeFocusListener(this, focusChangedListener)
        }
    }
}
