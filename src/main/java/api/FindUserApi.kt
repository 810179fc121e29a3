package api

import app.net.NetworkManager
import com.weltatix.jike.library.data.server.response.finduser.FindUserListResponse
import io.reactivex.Observable

/**
 * The people the find-user page recommends to follow, a page at a time.
 */
object FindUserApi {

    /** One page of recommended users; [loadMoreKey] is null for the first page. */
    fun getRecommendList(loadMoreKey: Any?): Observable<FindUserListResponse> {
        return NetworkManager.createTypedCall("/recommend/user/list", FindUserListResponse::class)
                .addParam("loadMoreKey", loadMoreKey)
                .data()
    }
}
