package app.letter.reply

import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlowCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values other than LoadState.NotLoading are dropped silently; kept values stay in upstream order.
        if (value is LoadState.NotLoading) {
            downstream.emit(value)
        }
    }
}
