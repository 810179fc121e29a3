package app.letter.reply

import c3.w_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(private val upstream: Flow<w_2>) : Flow<w_2> {
    override suspend fun collect(collector: FlowCollector<w_2>) {
        // The flow is cold: each collect wraps the collector afresh and re-collects upstream.
        upstream.collect(FilteredFlowCollector(collector))
    }
}
