package app.userprofile

import app.net.NetworkManager
import com.weltatix.jike.library.data.server.response.TownFloatBrief
import com.weltatix.jike.library.data.server.response.TownFloatBriefResponse
import com.weltatix.jike.library.data.server.response.TownFloatUnreadResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst

/**
 * The town page's floating tip: the server's briefs of what happens in the town, oldest first, and how many of them
 * the user has not read. A brief that was shown is read up to it; a tap on the tip reads them all.
 */
class TownFloatManager private constructor() {
    private val count = MutableStateFlow(0)
    private var latestUnreadId: String? = null

    fun msgCount(): StateFlow<Int> = count

    /** The briefs, fetched each time the flow is collected, with the unread count. */
    fun briefs(): Flow<List<TownFloatBrief>> = flow {
        val briefs = NetworkManager.createTypedCall("/town/floatBriefs/list", TownFloatBriefResponse::class).data().awaitFirst()
        update(NetworkManager.createTypedCall("/town/floatBriefs/unread", TownFloatUnreadResponse::class).data().awaitFirst())
        emit(briefs.data)
    }

    fun onBriefShown(brief: TownFloatBrief) {
        if (brief.hasRead) return
        brief.hasRead = true
        read(brief.id)
    }

    fun onTipClicked() {
        latestUnreadId?.let { read(it) }
    }

    private fun read(id: String) {
        ServiceLocator.manager.scope.launch {
            runCatching {
                NetworkManager.createTypedCall("/town/floatBriefs/read", TownFloatUnreadResponse::class)
                    .param("id", id).data().awaitFirst()
            }.onSuccess { update(it) }
        }
    }

    private fun update(unread: TownFloatUnreadResponse) {
        latestUnreadId = unread.latestUnreadId
        count.value = unread.unreadCount
    }

    companion object {
        val instance by lazy { TownFloatManager() }
    }
}
