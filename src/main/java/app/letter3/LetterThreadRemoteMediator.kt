/*
 * Pages go only forward: the opaque key from each response is stored and handed back for the next
 * page. A refresh builds the whole list as local drafts followed by the first server page, so
 * drafts come first every time.
 */
package app.letter3

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.chat.items.ListItemKey
import app.message.local.ConversationDataSource
import app.paging.memory.MemoryCache

/**
 * Fills the inbox cache: a refresh puts the local drafts first and then the first page of threads;
 * appends add the next pages of threads.
 */
@OptIn(ExperimentalPagingApi::class)
class LetterThreadRemoteMediator(
    private val cache: MemoryCache<ListItemKey>,
    private val api: RemoteDataSource,
    private val dao: ConversationDataSource,
) : RemoteMediator<Int, ListItemKey>() {
    /**
     * Kept exactly as the server sent it and passed back unchanged; null means no more pages.
     */
    private var nextKey: Any? = null

    override suspend fun load(loadType: LoadType, state: PagingState<Int, ListItemKey>): MediatorResult {
        return try {
            when (loadType) {
                // The list never grows at the front, so prepend always ends at once.
                LoadType.PREPEND -> MediatorResult.Success(endOfPaginationReached = true)
                LoadType.REFRESH -> {
                    // Drafts are read before the network call, and nothing is written until both
                    // reads succeed.
                    val drafts = dao.getAllConversations().map { ListItemKey.DraftItem(it) }
                    val response = api.listThreads(null)
                    nextKey = response.loadMoreKey
                    // Clearing comes after both reads, so a failure in either one keeps the old
                    // list in the cache.
                    cache.clear()
                    cache.addAll(drafts + response.data.map { ListItemKey.ThreadItem(it) })
                    MediatorResult.Success(endOfPaginationReached = nextKey == null)
                }
                LoadType.APPEND -> {
                    // A missing key ends the list without a server call.
                    val key = nextKey ?: return MediatorResult.Success(endOfPaginationReached = true)
                    val response = api.listThreads(key)
                    nextKey = response.loadMoreKey
                    cache.addAll(response.data.map { ListItemKey.ThreadItem(it) })
                    MediatorResult.Success(endOfPaginationReached = nextKey == null)
                }
            }
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}
