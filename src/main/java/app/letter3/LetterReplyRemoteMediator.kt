/*
 * One page key holds both ends of the loaded range. A refresh sets both minId and maxId from the
 * server's key, and each prepend or append then moves only its own side with copy, so the two
 * directions run out independently. Every page is wrapped as a ContentRow before it goes into the
 * shared cache.
 */
package app.letter3

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.bridge.api.JsonConverter
import app.chat.items.LetterRow
import app.paging.memory.MemoryCache
import com.weltatix.jike.library.data.server.response.LetterListLoadMoreKey

/**
 * Fills the cache of one thread's letters. A refresh starts at [focusKey] (the letter to show)
 * when given; later pages go both ways: older letters are prepended, newer ones appended.
 */
@OptIn(ExperimentalPagingApi::class)
class LetterReplyRemoteMediator(
    private val threadId: String,
    private val focusKey: String?,
    private val cache: MemoryCache<LetterRow>,
    private val api: RemoteDataSource,
    private val json: JsonConverter,
) : RemoteMediator<Int, LetterRow>() {
    /**
     * Null until a refresh succeeds; while it is null, prepend and append report the end without
     * calling the server.
     */
    private var pageKey: LetterListLoadMoreKey? = null

    override suspend fun load(loadType: LoadType, state: PagingState<Int, LetterRow>): MediatorResult {
        return try {
            when (loadType) {
                LoadType.REFRESH -> {
                    // With a focusKey the first page is asked for around that letter through
                    // midId; without one, the key is null and the server picks the page.
                    val response = api.listLetters(threadId, focusKey?.let { LetterListLoadMoreKey(midId = it) })
                    pageKey = toKey(response.loadMoreKey)
                    // The cache is cleared only after the call has returned, so a failed refresh
                    // leaves the rows already shown.
                    cache.clear()
                    cache.addAll(response.data.map { LetterRow.ContentRow(it) })
                    MediatorResult.Success(endOfPaginationReached = pageKey == null)
                }
                LoadType.PREPEND -> {
                    val minId = pageKey?.minId ?: return MediatorResult.Success(endOfPaginationReached = true)
                    val response = api.listLetters(threadId, LetterListLoadMoreKey(minId = minId))
                    val key = toKey(response.loadMoreKey)
                    // For example, with pageKey(minId=a, maxId=z) and a response key whose minId
                    // is b, the key becomes (minId=b, maxId=z); a null response key sets minId to
                    // null, which ends prepending while appending stays open.
                    pageKey = pageKey?.copy(minId = key?.minId)
                    // Position 0 puts the older page ahead of the letters already cached.
                    cache.addAll(response.data.map { LetterRow.ContentRow(it) }, 0)
                    MediatorResult.Success(endOfPaginationReached = key?.minId == null)
                }
                LoadType.APPEND -> {
                    val maxId = pageKey?.maxId ?: return MediatorResult.Success(endOfPaginationReached = true)
                    val response = api.listLetters(threadId, LetterListLoadMoreKey(maxId = maxId))
                    val key = toKey(response.loadMoreKey)
                    pageKey = pageKey?.copy(maxId = key?.maxId)
                    cache.addAll(response.data.map { LetterRow.ContentRow(it) })
                    MediatorResult.Success(endOfPaginationReached = key?.maxId == null)
                }
            }
        } catch (e: Exception) {
            // Any exception, from the call or from converting the key, becomes an Error result,
            // and pageKey keeps its previous value.
            MediatorResult.Error(e)
        }
    }

    /** The server sends the key as a JSON object; it is read back as [LetterListLoadMoreKey]. */
    private fun toKey(loadMoreKey: Any?): LetterListLoadMoreKey? =
        loadMoreKey?.let { json.convert(it, LetterListLoadMoreKey::class.java) }
}
