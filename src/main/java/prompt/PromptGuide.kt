package prompt

import android.content.Context

/**
 * A one-time guide: the first tryShow for a guideKey shows it, later calls do nothing. Through
 * PromptGate's guard, at most one guide shows at a time.
 */
abstract class PromptGuide(context: Context) : PromptGate(context) {

    abstract fun showGuide()

    /** Key under which the guide's show count is stored. */
    abstract fun guideKey(): String

    override val counterKey: String
        get() = guideKey()

    override fun onLimitReached() {
        showGuide()
    }

    fun tryShow() {
        recordAndCheck()
    }
}
