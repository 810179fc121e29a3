package pn

import app.net.NetworkManager
import com.weltatix.jike.library.data.server.meta.live.LiveRoom
import com.weltatix.jike.library.data.server.response.live.LiveUserResponse
import io.reactivex.Observable

/** A live room's people: who watches it now, page by page. */
object LiveApi {
    fun listUsers(live: LiveRoom, loadMoreKey: Any?): Observable<LiveUserResponse> =
        NetworkManager.createTypedCall("/lives/listUsers", LiveUserResponse::class)
            .addParam("liveId", live.id)
            .addParam("loadMoreKey", loadMoreKey)
            .data()
}
