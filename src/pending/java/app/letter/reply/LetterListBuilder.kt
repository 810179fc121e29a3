/*
 * Fills a lazy list with the paged letter rows, keying each by its own key through LetterKeyGetter
 * and drawing it with LetterItemsRenderer built from the handlers, bits and highlight state.
 */
package app.letter.reply

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.items
import app.chat.items.LetterRow
import com.weltatix.jike.library.data.server.meta.Letter
import com.weltatix.jike.library.data.server.meta.user.User

class LetterListBuilder(
    private val rows: LazyPagingItems<LetterRow>,
    private val onLetterClick: (Letter) -> Unit,
    private val onUserClick: (User) -> Unit,
    private val bits: Int,
    private val highlightState: LetterHighlightState
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Row keys must be unique across the list; Compose ties each item's state to its key as
        // pages load.
        scope.items(
            items = rows,
            key = LetterKeyGetter,
            itemContent = composableLambdaInstance(
                -580067273, true,
                LetterItemsRenderer(onLetterClick, onUserClick, bits, highlightState)
            )
        )
    }
}
