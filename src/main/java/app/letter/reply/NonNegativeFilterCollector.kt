/*
 * Forwards a value only if its conversion to Int is zero or above, so -0.5 truncates to 0 and
 * passes.
 */
package app.letter.reply

import kotlinx.coroutines.flow.FlowCollector

internal class NonNegativeFilterCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as Number).toInt() >= 0) {
            downstream.emit(value)
        }
    }
}
