package app.api

import app.net.NetworkManager
import app.rxlifecycle.unwrapData
import com.weltatix.jike.library.data.domain.SingleResponse
import com.weltatix.jike.library.data.server.meta.tips.GuideTips
import io.reactivex.Observable

/**
 * Guide tips the server hands out for a place in the app: the tip shown in the post editor once a
 * topic is picked.
 */
object GuideTipsApi {

    /** Concrete type so that the response's data is read as [GuideTips]. */
    class GuideTipsResponse : SingleResponse<GuideTips>()

    /** The tip of the topic [topicId] (text and how long to show it); empty when it has none. */
    fun topicTips(topicId: String): Observable<GuideTips> {
        return NetworkManager.createTypedRequest("/guideTips/topic", GuideTipsResponse::class)
                .param("topicId", topicId)
                .call()
                .filter { it.data != null }
                .unwrapData()
    }
}
