/*
 * Long-click handler for a SecondaryRow, passing its letter to onClick; any other row kind throws
 * ClassCastException on invoke.
 */
package app.letter.reply

import app.chat.items.LetterRow
import com.weltatix.jike.library.data.server.meta.Letter

class LetterDeletedClickAction(
    private val onClick: (Letter) -> Unit,
    private val row: LetterRow
) : () -> Unit {
    override fun invoke() {
        onClick((row as LetterRow.SecondaryRow).letter)
    }
}
