/*
 * Returns the paging items' load states as they are at each call, never a cached copy.
 */
package app.letter.reply

import androidx.paging.CombinedLoadStates
import androidx.paging.compose.LazyPagingItems
import app.chat.items.LetterRow

class LoadStateSupplier(
    private val source: LazyPagingItems<LetterRow>
) : () -> CombinedLoadStates {
    override fun invoke(): CombinedLoadStates {
        return source.loadState
    }
}
