/*
 * Wraps two bulletin server calls: consuming a bulletin through the feed-dismiss call, and
 * fetching pop-up bulletins.
 */
package app.api

import app.net.NetworkManager
import app.rxlifecycle.unwrapData
import com.weltatix.jike.library.data.server.meta.type.Bulletin
import com.weltatix.jike.library.data.server.response.bulletin.BulletinListResponse
import io.reactivex.Observable

object BulletinApi {

    @JvmStatic
    fun consumeBulletin(bulletin: Bulletin) {
        // Fire-and-forget: both the result and any error are discarded.
        RecommendFeedApi.dismissFeedItem(bulletin).subscribe({}, {})
    }

    @JvmStatic
    fun listPopUpBulletins(): Observable<List<Bulletin>> {
        return NetworkManager
                .createTypedRequest("/popUpBulletins/list", BulletinListResponse::class)
                .dataObs()
                .unwrapData()
                .filter { it.isNotEmpty() }
    }
}
