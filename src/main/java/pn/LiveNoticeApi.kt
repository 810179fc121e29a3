package pn

import app.net.NetworkManager
import com.weltatix.jike.library.data.server.meta.live.LiveRecommendResponse
import io.reactivex.Observable

/** The live rooms' requests: the recommended rooms, page by page. */
object LiveNoticeApi {

    /** One page of the recommended live rooms after loadMoreKey (the first page for null); refreshing tells a pull-to-refresh. */
    fun fetchRecommendLives(loadMoreKey: Any?, refreshing: Boolean): Observable<LiveRecommendResponse> =
        NetworkManager.createTypedCall("/lives/listRecommend", LiveRecommendResponse::class)
            .addParam("loadMoreKey", loadMoreKey)
            .addParam("refresh", refreshing)
            .data()
}
