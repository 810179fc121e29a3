package app.router2

import android.content.Intent

/**
 * Holds at most one id choice, required or disallowed (setting either a second time throws),
 * whether the path needs a signed-in user, and the launch flags of the started screen.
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

    /**
     * The path opens only for a signed-in user; without one the sign-in screen opens instead.
     */
    var loginRequired = false
        private set

    private var loginChecked = true

    /**
     * Intent flags added to the started screen's intent.
     */
    var intentFlags = 0
        private set

    fun requireLogin() {
        loginRequired = true
    }

    /**
     * The path opens whatever the account state.
     */
    fun skipLoginCheck() {
        loginChecked = false
    }

    fun clearTop() {
        intentFlags = intentFlags or Intent.FLAG_ACTIVITY_CLEAR_TOP
    }

    /**
     * An instance already in the task is brought to the front with the new intent.
     */
    fun singleTask() {
        intentFlags = intentFlags or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    }

    /**
     * The started screen answers the caller's result request in place of the caller.
     */
    fun fwd() {
        intentFlags = intentFlags or Intent.FLAG_ACTIVITY_FORWARD_RESULT
    }

    /**
     * A path cannot both need a signed-in user and skip the check.
     */
    fun validate() {
        if (loginRequired && !loginChecked) {
            throw IllegalArgumentException("requireLogin and skipLoginCheck can't both be set")
        }
    }
}
