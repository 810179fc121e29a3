package app.router2

/**
 * Holds at most one choice, required or disallowed; setting either a second time throws.
 */
class ConfigState {

    companion object ConfigStateCompanion {
        private const val STATE_UNDEFINE = 0
        private const val STATE_REQUIRED = 1
        private const val STATE_DISALLOW = 2
    }


    /**
     * Undefined lets PathHandler accept a request with or without one trailing id segment.
     */
    private var state = STATE_UNDEFINE


    private fun checkIsConfigered() {
        if (state != STATE_UNDEFINE) {
            throw IllegalArgumentException("You can only config once")
        }
    }

    fun setDisallowed() {
        checkIsConfigered()
        state = STATE_DISALLOW
    }

    fun isDisallowed(): Boolean {
        return state == STATE_DISALLOW
    }

    fun isRequired(): Boolean {
        return state == STATE_REQUIRED
    }

    fun setRequired() {
        checkIsConfigered()
        state = STATE_REQUIRED
    }

    override fun toString(): String {
        return when (state) {
            STATE_REQUIRED -> { "required" }
            STATE_DISALLOW -> { "disallow" }
            else -> { "undefine" }
        }
    }
}
