/*
 * Returns the paging items' snapshot list as it stands at each call, not as it stood at
 * construction.
 */
package app.letter.reply

import androidx.paging.ItemSnapshotList
import androidx.paging.compose.LazyPagingItems
import app.chat.items.LetterRow

class ItemsStateSupplier(
    private val source: LazyPagingItems<LetterRow>
) : () -> ItemSnapshotList<LetterRow> {
    override fun invoke(): ItemSnapshotList<LetterRow> {
        return source.itemSnapshotList
    }
}
