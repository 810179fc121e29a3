/*
 * Each upstream value must be a Boolean, and whatever its value, the collector emits the Int given
 * by state.l().a().
 */
package app.letter.reply

import kotlinx.coroutines.flow.FlowCollector
import x.f0_2

internal class OffsetMapCollector<T>(
    private val downstream: FlowCollector<Int>,
    private val state: f0_2,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Boolean
        downstream.emit(state.l().a())
    }
}
