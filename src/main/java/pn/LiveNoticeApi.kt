package pn

import app.net.NetworkManager
import com.weltatix.jike.library.data.server.meta.live.ActiveLive
import com.weltatix.jike.library.data.server.meta.live.LiveChat
import com.weltatix.jike.library.data.server.meta.live.LiveChatText
import com.weltatix.jike.library.data.server.meta.live.LiveRecommendResponse
import com.weltatix.jike.library.data.server.meta.live.LiveRoom
import com.weltatix.jike.library.data.server.meta.live.LiveStatus
import com.weltatix.jike.library.data.server.response.live.ActiveLiveResponse
import com.weltatix.jike.library.data.server.response.live.LiveChatListLoadMoreKey
import com.weltatix.jike.library.data.server.response.live.LiveChatListResponse
import com.weltatix.jike.library.data.server.response.live.LiveChatResponse
import com.weltatix.jike.library.data.server.response.live.LiveRoomResponse
import com.weltatix.jike.library.data.server.response.live.LiveStatusResponse
import io.reactivex.Observable
import sk.ChatMessage

/** The live rooms' requests: the recommended rooms page by page, a room's state, and its chat. */
object LiveNoticeApi {

    /** One page of the recommended live rooms after loadMoreKey (the first page for null); refreshing tells a pull-to-refresh. */
    fun fetchRecommendLives(loadMoreKey: Any?, refreshing: Boolean): Observable<LiveRecommendResponse> =
        NetworkManager.createTypedCall("/lives/listRecommend", LiveRecommendResponse::class)
            .addParam("loadMoreKey", loadMoreKey)
            .addParam("refresh", refreshing)
            .data()

    /** The local ids of the chats this device sent: their copies coming back on the room's event stream are already shown. */
    private val sentLocalIds = HashSet<String>()

    /** A room as it stands now (status, stats, the viewer's extras). */
    fun getLive(liveId: String): Observable<LiveRoom> =
        NetworkManager.createTypedCall("/lives/get", LiveRoomResponse::class).addParam("id", liveId).data().map { it.data }

    /** Sends a text chat to the room; the server's copy comes back. */
    fun sendChat(live: LiveRoom, chat: ChatMessage): Observable<ChatMessage> {
        chat.echo?.let { sentLocalIds.add(it.localMessageId) }
        return NetworkManager.createTypedCall("/lives/chats/send", LiveChatResponse::class)
            .addParam("liveId", live.id)
            .addParam("content", (chat as LiveChatText).payload.content)
            .addParam("localMessageId", chat.echo?.localMessageId)
            .data().map { it.data as ChatMessage }
    }

    /** The room's chats older than the key's minId (the newest page for none), newest first. */
    fun getNewChatOlder(live: LiveRoom, key: LiveChatListLoadMoreKey?): Observable<LiveChatListResponse> =
        NetworkManager.createTypedCall("/lives/chats/listOlder", LiveChatListResponse::class)
            .addParam("liveId", live.id).addParam("minId", key?.minId).data()

    /** The room's chats newer than the key's maxId (from the show's start for none; first tells the first page). */
    fun getNewChatNewer(live: LiveRoom, key: LiveChatListLoadMoreKey?, first: Boolean): Observable<LiveChatListResponse> =
        NetworkManager.createTypedCall("/lives/chats/listNewer", LiveChatListResponse::class)
            .addParam("liveId", live.id).addParam("maxId", key?.maxId).addParam("first", first).data()

    /** True for a chat that this device sent itself: it is in the list already. */
    fun isReliableMessage(chat: LiveChat?): Boolean = chat?.echo?.localMessageId in sentLocalIds

    /** The signed-in host's room that is created and not finished yet, if any (the broadcaster's room). */
    fun getActiveLive(): Observable<ActiveLive> =
        NetworkManager.createTypedCall("/lives/getActive", ActiveLiveResponse::class).data().map { it.data }

    /** The host starts the show of the room (start) or ends it (end); the room's new status comes back. */
    fun changeLiveStatus(liveId: String, action: String): Observable<LiveStatus> =
        NetworkManager.createTypedCall("/lives/$action", LiveStatusResponse::class).addParam("id", liveId).data().map { it.data }
}
