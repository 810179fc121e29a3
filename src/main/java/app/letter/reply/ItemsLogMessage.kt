/*
 * Formats a paging snapshot as log text, built only when invoked.
 */
package app.letter.reply

import androidx.paging.ItemSnapshotList
import app.chat.items.LetterRow

class ItemsLogMessage(
    private val item: ItemSnapshotList<LetterRow>
) : () -> String {
    override fun invoke(): String {
        return "items: $item"
    }
}
