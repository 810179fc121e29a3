/*
 * Callback that does nothing, for slots that need an action.
 */
package app.letter.reply

object NoOpAction : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
