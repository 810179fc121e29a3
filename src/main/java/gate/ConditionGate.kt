/*
 * Tracks three flags and calls onSatisfiedChanged only when their combined AND changes value, so
 * setter calls that leave the result unchanged notify nothing.
 */
package gate

abstract class ConditionGate {
    private var ready = false
    private var visible = false
    private var active = false
    private var satisfied = false

    protected abstract fun onSatisfiedChanged(value: Boolean)

    private fun updateSatisfied() {
        val newValue = ready && visible && active
        if (satisfied == newValue) {
            return
        }
        satisfied = newValue
        onSatisfiedChanged(newValue)
    }

    /**
     * Clears the flags without recomputing satisfied or notifying; a gate that was satisfied keeps
     * reporting true until the next setter call.
     */
    fun reset() {
        ready = false
        visible = false
        active = false
    }

    fun setReady(value: Boolean) {
        ready = value
        updateSatisfied()
    }

    fun setVisible(value: Boolean) {
        visible = value
        updateSatisfied()
    }

    fun setActive(value: Boolean) {
        active = value
        updateSatisfied()
    }
}
