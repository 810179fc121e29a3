/*
 * Passes on only the NotLoading states of the upstream flow, collecting upstream afresh for each
 * collector through FilteredFlowCollector.
 */
package app.letter.reply

import androidx.paging.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(private val upstream: Flow<LoadState>) : Flow<LoadState> {
    override suspend fun collect(collector: FlowCollector<LoadState>) {
        upstream.collect(FilteredFlowCollector(collector))
    }
}
