/*
 * Handles letters by combining the local conversation store, the remote letter and user services,
 * and paging flows whose remote mediators fill a memory cache that also supplies the paging
 * source. Fire-and-forget work such as saving reply drafts, blocking, reporting and marking
 * threads read runs on the injected coroutine scope. Most suspending methods move store and
 * network calls onto the IO dispatcher. Replies fetched from the server are pushed to letterFlow,
 * and the sponsor mailbox switch is exposed as a read-only state flow.
 */
package app.letter3

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.bridge.api.JsonConverter
import com.weltatix.jike.library.data.server.meta.Letter
import com.weltatix.jike.library.data.server.meta.user.User
import app.chat.items.LetterRow
import app.chat.items.ListItemKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lifecycle.request
import app.paging.memory.MemoryCache
import app.message.local.ConversationDataSource
import app.letter.model.LetterDraftEntity
import app.letter.model.LetterReplyEntity
import app.init.ServiceRegistry
import app.share10.ShareHost
import app.util.Timestamp
import app.user.remote.UserRemoteDataSource

class LetterRepository(
    private val json: JsonConverter,
    private val dao: ConversationDataSource,
    private val api: RemoteDataSource,
    private val userApi: UserRemoteDataSource,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Starts false; refreshInboxState overwrites it, first with the force flag and then, when not
     * forced, with the server config value.
     */
    private val sponsorMailBoxSwitch = MutableStateFlow(false)
    val sponsorMailBoxSwitchState: StateFlow<Boolean> = sponsorMailBoxSwitch.asStateFlow()

    private val configs by lazy { ServiceRegistry.service(ShareHost::class) }
    /**
     * Read through the lazily resolved ShareHost on every access, so the limit follows whatever
     * the host reports at that moment.
     */
    val letterLimit: Int get() = configs.getMaxContentLength().letter
    val pageSize: Int = 100
    /**
     * The unbounded extra buffer means emit never suspends, so fetchReply does not wait on slow
     * collectors.
     */
    private val letterEvents = MutableSharedFlow<Letter>(extraBufferCapacity = Int.MAX_VALUE)
    val letterFlow = letterEvents.asSharedFlow()

    // in-memory reply drafts keyed by thread id
    private val replyCache = HashMap<String, LetterReplyEntity>()
    /**
     * Shared by both pagers: pages and the initial load are 20 items, prefetch starts 3 items from
     * an edge, and placeholders are enabled.
     */
    private val pagingConfig = PagingConfig(
        pageSize = 20,
        prefetchDistance = 3,
        enablePlaceholders = true,
        initialLoadSize = 20
    )

    val threadsFlow get() = dao.observeConversations()

    /**
     * The memory entry is set before the store write is launched, so loadReplyCache returns the
     * new text at once even while the write is still pending.
     */
    fun saveReply(threadId: String, content: String) {
        val entity = LetterReplyEntity(threadId, content)
        replyCache[threadId] = entity
        coroutineScope.launch {
            dao.updateMessageState(entity)
        }
    }

    suspend fun unblockUser(user: User) {
        userApi.clearAllInteractions(user.id())
    }

    //load cache by thread id
    suspend fun loadReplyCache(threadId: String): LetterReplyEntity? =
        if (null == replyCache[threadId]) {
            // Reached only when memory has no entry for this thread; the stored record is returned
            // but not put back into replyCache.
            withContext(Dispatchers.IO) {
                dao.loadMessageRecord(threadId)
            }
        } else {
            replyCache[threadId]
        }

    suspend fun deleteWriting(data: LetterDraftEntity) {
        withContext(Dispatchers.IO) {
            dao.updateConversation(data)
        }
    }

    suspend fun loadWritingCache(threadId: String): LetterDraftEntity {
        return withContext(Dispatchers.IO) {
            dao.loadConversation(threadId)
        }
    }

    fun saveDraft(data: LetterDraftEntity) {
        coroutineScope.launch(Dispatchers.IO) {
            // An empty draft goes to updateConversation instead of being saved with a fresh
            // timestamp, the same call deleteWriting and publish use.
            if (data.content.isEmpty()) {
                dao.updateConversation(data)
            } else {
                dao.saveMessage(data.copy(time = Timestamp.now()))
            }
        }
    }

    suspend fun publish(data: LetterDraftEntity) {
        withContext(Dispatchers.IO) {
            // If createLetter throws, updateConversation is never reached and the draft is left as
            // it was.
            api.createLetter(data.recipient, data.content)
            dao.updateConversation(data)
        }
    }

    suspend fun refreshInboxState(forceUpdate: Boolean) {
        // A forced refresh sets the switch to true and returns without asking the server;
        // otherwise the switch reads false until the config call returns.
        sponsorMailBoxSwitch.value = forceUpdate
        if (forceUpdate) return
        val config = api.getAppConfigs(arrayOf("sponsorMailBoxSwitch"))
        sponsorMailBoxSwitch.value = config.sponsorMailBoxSwitch
    }

    fun blockUser(user: User) {
        coroutineScope.request(Dispatchers.IO) {
            userApi.addBlock(user.id())
        }
    }

    suspend fun fetchReply(threadId: String, id: String): Letter {
        val reply = withContext(Dispatchers.IO) {
            // The thread's local conversation record is deleted and the reply is emitted only
            // after the server call returns.
            val reply = api.replyToLetter(threadId, id)
            dao.deleteConversation(threadId)
            letterEvents.emit(reply)
            reply
        }
        return reply
    }

    suspend fun getUserPermission(user: User) = api.checkLetterBoxPermission(user.id())

    suspend fun getPermissionById(tag: String) = api.checkReplyPermission(tag)

    suspend fun fetchUser(username: String) = userApi.profile(username).user

    /**
     * firstItemIndex becomes the initial key, and the mediator writes into the same cache that
     * pagingSourceFactory reads from.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun getReplyPager(
        threadId: String, firstItemIndex: Int?, focusKey: String?,
        cache: MemoryCache<LetterRow>
    ) =
        Pager(
            config = pagingConfig,
            initialKey = firstItemIndex,
            remoteMediator = LetterReplyRemoteMediator(
                threadId,
                focusKey,
                cache = cache,
                api = api,
                json = json
            ),
            pagingSourceFactory = cache.getPagingSourceFactory()
        ).flow


    /**
     * Starts with no initial key; unlike the reply pager, this mediator is also given the local
     * store.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun getWritingPager(cache: MemoryCache<ListItemKey>) = Pager(
        config = pagingConfig,
        initialKey = null,
        remoteMediator = LetterThreadRemoteMediator(cache, api, dao),
        pagingSourceFactory = cache.getPagingSourceFactory()
    ).flow

    fun readThread(threadId: String) {
        // Unlike blockUser and the report calls, no dispatcher is passed here.
        coroutineScope.request {
            api.readThread(threadId)
        }
    }

    //region report
    fun reportThread(id: String, category: String) {
        coroutineScope.request(Dispatchers.IO) {
            api.reportLetter(id, category)
        }
    }

    /**
     * Calls the same reportLetter endpoint as reportThread, passing the letter's id.
     */
    fun reportLetter(letter: Letter, category: String) {
        coroutineScope.request(Dispatchers.IO) {
            api.reportLetter(letter.id, category)
        }
    }
    //endregion
}
