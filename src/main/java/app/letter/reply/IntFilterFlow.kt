/*
 * Wraps an Int flow so a collector receives only values of zero or more, by routing each collect
 * through NonNegativeFilterCollector.
 */
package app.letter.reply

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntFilterFlow(
    private val source: Flow<Int>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(NonNegativeFilterCollector<Int>(collector))
    }
}
