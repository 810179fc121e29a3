/*
 * For each upstream value, finds the view model's pull-up target and emits the index of the first
 * row whose key equals its loadKey, or -1 if no row matches.
 */
package app.letter.reply

import app.chat.items.LetterRow
import c3.w_2
import d3.a_2
import kotlinx.coroutines.flow.FlowCollector

internal class IndexMapCollector<T>(
    private val downstream: FlowCollector<Int>,
    private val itemsHolder: a_2<LetterRow>,
    private val viewModel: LetterReplyViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val snapshot = value as w_2
        val snapshotItems = itemsHolder.h()
        val hasMore = viewModel.pullUpTarget()
        // If the target is null or its hasMore is false, the search is skipped and -1 is emitted.
        val target = hasMore?.takeIf { it.hasMore }
        var index = -1
        if (target != null) {
            snapshotItems.forEachIndexed { itemIndex, item ->
                if (index == -1 && item?.key == target.loadKey) {
                    index = itemIndex
                }
            }
        }
        downstream.emit(index)
    }
}
