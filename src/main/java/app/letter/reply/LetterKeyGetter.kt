/*
 * Supplies each row's own key as the lazy-list item key.
 */
package app.letter.reply

import app.chat.items.LetterRow

object LetterKeyGetter : (LetterRow) -> String {
    override fun invoke(row: LetterRow): String {
        return row.key
    }
}
