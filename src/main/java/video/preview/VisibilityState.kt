/*
 * Holds a visibility checker and visible and active flags, each unset until first given. isReady
 * is true only once all three are set. The flag getters read an unset flag as false, and reset
 * clears all three.
 */
package video.preview

class VisibilityState {
    private var checker: (() -> Boolean)? = null
    private var visible: Boolean? = null
    private var active: Boolean? = null

    val visibleChecker get() = checker
    val visibleFlag get() = visible ?: false
    val isReady get() = checker != null && visible != null && active != null
    val activeFlag get() = active ?: false

    fun reset() {
        checker = null
        visible = null
        active = null
    }

    fun setVisibleFlag(boolean: Boolean) {
        visible = boolean
    }

    fun setVisibleChecker(checker: () -> Boolean) {
        this.checker = checker
    }

    fun setActiveFlag(flag: Boolean) {
        active = flag
    }
}
