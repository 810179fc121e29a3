/*
 * Subclasses supply loadCount and loadRange. load runs them on the given dispatcher and caches the
 * count on the first call. It turns the key and load type into an offset and limit, fetches that
 * range, and builds a Page with prev/next keys and before/after counts. The page then passes
 * through postProcess and is replaced by the shared Invalid result if the source was invalidated
 * meanwhile.
 */
package app.paging.memory

import androidx.paging.PagingSource
import app.letter2.silentLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

/**
 * Pages a list by offset and limit; the item count is loaded once and cached.
 */
abstract class LimitOffsetPagingSource<Value : Any>(
    private val dispatcher: CoroutineDispatcher
) : PagingSource<Int, Value>() {
    /**
     * This lets Paging accept a key that an earlier load already used.
     */
    override val keyReuseSupported: Boolean
        get() = true

    /**
     * A value of -1 means not yet loaded; this class never resets it, so one source keeps the same
     * count for its lifetime.
     */
    protected val knownCount = AtomicInteger(-1)

    protected abstract suspend fun loadCount(): Int

    protected abstract suspend fun loadRange(offset: Int, limit: Int): List<Value>

    private val invalidated = AtomicBoolean(false)

    override suspend fun load( params: LoadParams<Int>): LoadResult<Int, Value> {
        return withContext(dispatcher) {
            val count = knownCount.get().let { known -> if (known < 0) loadCount().also { knownCount.set(it) } else known }

            val key = params.key ?: 0
            // For a prepend, the limit is capped at the key so the read stops at index 0; for
            // example, key 5 with loadSize 20 gives limit 5 and offset 0.
            val limit = initialOffset(params, key)
            // For example, a refresh with key 60, count 50 and loadSize 30 gives offset 20 (the
            // last 30 items), and a prepend with key 40 and loadSize 20 gives offset 20.
            val offset = computeOffset(params, key, count)

            silentLogger.debug { "paging source load: key=$key offset=$offset limit=$limit" }

            val data = loadRange(offset, limit)

            val end = offset + data.size
            // A short or empty page, or reaching count, ends appending; for example, offset 20
            // with 30 items and count 50 gives end 50, so nextKey is null.
            val nextKey = if (data.isEmpty() || data.size < limit || end >= count) null else end

            // prevKey is this page's start offset; a later prepend with it reads the loadSize
            // items before it.
            val prevKey = if (offset <= 0 || data.isEmpty()) null else offset

            silentLogger.debug { "paging source result: $data prev=$prevKey next=$nextKey" }
            var result: LoadResult<Int, Value> = LoadResult.Page(
                data = data,
                prevKey = prevKey,
                nextKey = nextKey,
                itemsBefore = offset,
                itemsAfter = max(0, count - end)
            )

            result = postProcess(result)
            // This check runs after the suspending loads, so a page built before an invalidation
            // is not returned.
            if (invalid) {
                // Invalid carries no data, so the one shared instance is cast to this source's key
                // and value types.
                result = invalidResult as LoadResult.Invalid<Int, Value>
            }

            result
        }
    }

    private fun initialOffset(params: LoadParams<Int>, key: Int): Int {
        val initialOffset = when (params) {
            is LoadParams.Prepend -> if (key >= params.loadSize) params.loadSize else key
            else -> params.loadSize
        }
        return initialOffset
    }

    private fun computeOffset(params: LoadParams<Int>, key: Int, count: Int): Int {
        return when (params) {
            is LoadParams.Append -> key
            is LoadParams.Refresh -> if (key >= count) max(0, count - params.loadSize) else key
            is LoadParams.Prepend -> if (key < params.loadSize) 0 else key - params.loadSize
        }
    }

    protected open suspend fun postProcess(result: LoadResult<Int, Value>): LoadResult<Int, Value> {
        return result
    }
}
