/*
 * Pages a MemoryCache by offset, reading the count and ranges directly from it. getRefreshKey
 * looks up the closest item's index in a fresh snapshot by equality and starts half a page before
 * it; for example, index 40 with pageSize 20 gives key 30. An item that is not found gives index
 * -1, which clamps to 0.
 */
package app.paging.memory

import androidx.paging.PagingState
import app.letter2.silentLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.math.max

class MemoryPagingSource<Value : Any>(
    private val memoryCache: MemoryCache<Value>,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : LimitOffsetPagingSource<Value>(dispatcher) {

    init {
        silentLogger.debug { "paging source created, i=${hashCode()} " }
    }

    override suspend fun loadRange(offset: Int, limit: Int): List<Value> {
        return memoryCache.getRange(offset, limit)
    }

    override suspend fun loadCount(): Int {
        return memoryCache.size
    }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? {
        val anchor = state.anchorPosition ?: return null
        val closestItem = state.closestItemToPosition(anchor)
        val anchorIndex = memoryCache.snapshot().indexOf(closestItem)
        return max(0, anchorIndex - state.config.pageSize / 2).also {
            silentLogger.debug { "paging source refresh key: $it anchor=$anchorIndex closestItem=$closestItem i=${hashCode()}" }
        }
    }
}
