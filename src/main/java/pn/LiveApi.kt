package pn

import app.net.NetworkManager
import com.weltatix.jike.library.data.server.meta.live.LiveRoom
import com.weltatix.jike.library.data.server.response.live.LiveRoomListResponse
import com.weltatix.jike.library.data.server.response.live.LiveUserResponse
import io.reactivex.Observable

/** A live room's people: who watches it now, page by page; and a topic's live rooms. */
object LiveApi {
    fun listUsers(live: LiveRoom, loadMoreKey: Any?): Observable<LiveUserResponse> =
        NetworkManager.createTypedCall("/lives/listUsers", LiveUserResponse::class)
            .addParam("liveId", live.id)
            .addParam("loadMoreKey", loadMoreKey)
            .data()

    /** One page of the topic's live rooms after loadMoreKey (the first page for null). */
    fun topicLiveRooms(topicId: String, loadMoreKey: Any?): Observable<LiveRoomListResponse> =
        NetworkManager.createTypedCall("/lives/listByTopic", LiveRoomListResponse::class)
            .addParam("topicId", topicId)
            .addParam("loadMoreKey", loadMoreKey)
            .data()
}
