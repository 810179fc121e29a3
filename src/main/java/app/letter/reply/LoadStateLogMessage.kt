/*
 * Formats combined load states as log text, built only when invoked.
 */
package app.letter.reply

import androidx.paging.CombinedLoadStates

class LoadStateLogMessage(
    private val state: CombinedLoadStates
) : () -> String {
    override fun invoke(): String {
        return "load state: $state"
    }
}
