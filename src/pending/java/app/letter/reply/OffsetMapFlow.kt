/*
 * Maps a Boolean flow to an Int flow through OffsetMapCollector, so every upstream signal, true or
 * false, produces one Int read from the state.
 */
package app.letter.reply

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import x.f0_2

internal class OffsetMapFlow(
    private val source: Flow<Boolean>,
    private val state: f0_2,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(
            OffsetMapCollector(
                downstream = collector,
                state = state,
            ),
        )
    }
}
