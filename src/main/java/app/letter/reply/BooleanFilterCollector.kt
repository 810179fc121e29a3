/*
 * Forwards a value downstream only when it is Boolean true, so false values are dropped.
 */
package app.letter.reply

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanFilterCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value as Boolean) {
            downstream.emit(value)
        }
    }
}
