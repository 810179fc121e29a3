package api

import app.net.NetworkManager
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.response.RecommendTopicListResponse
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The topics recommended inside the feed (the horizontal "为你推荐" row), and closing that row.
 */
object IncludedBarBinding {

    /** One page of recommended topics for the feed row; [loadMoreKey] is null for the first page. */
    fun getForFeed(loadMoreKey: Any?): Observable<RecommendTopicListResponse> {
        return NetworkManager.createTypedCall("/recommend/topic/listForFeed", RecommendTopicListResponse::class)
                .addParam("loadMoreKey", loadMoreKey)
                .data()
    }

    /** Tells the server the feed row has been shown, so it is not recommended again. */
    fun dismissRecommend(): Completable {
        return NetworkManager.createTypedCall("/recommend/topic/dismissForFeed", ServerResponse::class)
                .data()
                .ignoreElements()
    }
}
