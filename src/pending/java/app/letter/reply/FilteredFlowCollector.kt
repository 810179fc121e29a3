package app.letter.reply

import c3.w_2
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlowCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values other than w_2.c_2 are dropped silently; kept values stay in upstream order.
        if (value is w_2.c_2) {
            downstream.emit(value)
        }
    }
}
