/*
 * Returns true when the last item laid out in the list has the key "footer", and returns false
 * when no items are visible.
 */
package app.letter.reply

import androidx.compose.foundation.lazy.LazyListState

internal class FooterKeyCheck(
    private val state: LazyListState,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val lastVisibleItem = state.layoutInfo.visibleItemsInfo
        val lastItem = lastVisibleItem.lastOrNull()
        val lastKey = lastItem?.key
        return lastKey == "footer"
    }
}
