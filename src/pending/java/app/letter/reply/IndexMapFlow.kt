/*
 * Turns a flow of w_2 values into a flow of row indices, emitting one index for each upstream
 * value. Every collect wraps the caller's collector in IndexMapCollector with this holder and view
 * model.
 */
package app.letter.reply

import app.chat.items.LetterRow
import c3.w_2
import d3.a_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IndexMapFlow(
    private val source: Flow<w_2>,
    private val itemsHolder: a_2<LetterRow>,
    private val viewModel: LetterReplyViewModel,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(
            IndexMapCollector<w_2>(
                downstream = collector,
                itemsHolder = itemsHolder,
                viewModel = viewModel,
            ),
        )
    }
}
