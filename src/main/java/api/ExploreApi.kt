package api

import app.net.NetworkManager
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import io.reactivex.Observable

object ExploreApi {

    /**
     * One page of the homemade feed (the care tab, built from the user's filter); [needsRefresh]
     * asks the server to rebuild it after the filter changed, a null [loadMoreKey] asks for the
     * first page.
     */
    @JvmStatic
    fun homemadeFeedList(needsRefresh: Boolean, loadMoreKey: Any?): Observable<TypeNeoListResponse> {
        return NetworkManager.createTypedCall("/homemadeFeed/list", TypeNeoListResponse::class)
            .addParam("needsRefresh", needsRefresh)
            .addParam("loadMoreKey", loadMoreKey)
            .data()
    }
}
