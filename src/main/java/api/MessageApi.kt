package api

import app.net.NetworkManager
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import io.reactivex.Observable

object MessageApi {

    /**
     * One page of the nearby feed (posts around the user); a null [loadMoreKey] asks for the first
     * page, later pages pass the key the previous page returned.
     */
    @JvmStatic
    fun listNearby(loadMoreKey: Any?): Observable<TypeNeoListResponse> {
        return NetworkManager.createTypedCall("/nearbyFeed/list", TypeNeoListResponse::class)
            .addParam("loadMoreKey", loadMoreKey)
            .data()
    }
}
