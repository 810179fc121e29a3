/*
 * Formats a scroll target index as log text when invoked.
 */
package app.letter.reply

class ScrollPositionLogMessage(private val position: Int) : () -> String {
    override fun invoke(): String {
        return "scroll to position: $position"
    }
}
