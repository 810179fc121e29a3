/*
 * Wraps a Boolean flow so a collector receives only true values, by routing each collect through
 * BooleanFilterCollector.
 */
package app.letter.reply

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanFilterFlow(
    private val source: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(BooleanFilterCollector<Boolean>(collector))
    }
}
