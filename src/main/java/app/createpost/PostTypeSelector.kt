/*
 * Tracks which single post type is chosen, with 0 meaning none, and reports button enablement and
 * type changes through two callbacks. While a type is chosen, the other options are disabled, and
 * a switch to another nonzero type is logged and refused.
 */
package app.createpost

import app.logging.LogForest
import app.logging.error
import java.util.Locale

class PostTypeSelector(private val onBtnEnableChange: (Int, Boolean) -> Unit, private val onNewType: (Int) -> Unit) {

    private var currentType = 0

    fun reset() {
        selectType(0)
    }

    /**
     * Type 2 is the only chosen type that still permits a change.
     */
    fun isTypeChangeAllowed() = !hasSelectedType() || currentType == 2

    private fun hasSelectedType() = currentType != 0

    fun isNoneSelected() = !hasSelectedType()

    fun selectType(type: Int): Boolean {
        if (currentType == type) {
            return true
        }
        // Example: with type 1 selected, selectType(3) logs and returns false, while selectType(0)
        // clears the type and re-enables options 0 to 3.
        if (hasSelectedType() && type != 0) {
            LogForest.error(t = IllegalStateException(String.format(Locale.US, "Already has a type: %s new type: %s", currentType, type)))
            return false
        }
        currentType = type
        if (hasSelectedType()) {
            // Disables every option other than the selected type.
            fun Int.disableOption() {
                if (type != this) {
                    onBtnEnableChange(this, false)
                }
            }

            1.disableOption()
            2.disableOption()
            3.disableOption()
            // Option 0 is disabled whenever any type is chosen.
            onBtnEnableChange(0, false)
        } else {
            onBtnEnableChange(1, true)
            onBtnEnableChange(2, true)
            onBtnEnableChange(3, true)
            onBtnEnableChange(0, true)
        }
        // Runs only after an actual change, since repeated or refused selections return earlier.
        onNewType(type)
        return true
    }

    companion object
}
