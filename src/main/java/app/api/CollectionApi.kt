package app.api

import app.net.NetworkManager
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import io.reactivex.Observable

/**
 * The messages the user has collected.
 */
object CollectionApi {

    /** One page of the user's collection; a null [loadMoreKey] asks for the first page. */
    @JvmStatic
    fun listCollections(loadMoreKey: Any?): Observable<TypeNeoListResponse> {
        return NetworkManager.createTypedCall("/collections/list", TypeNeoListResponse::class)
            .addParam("loadMoreKey", loadMoreKey)
            .data()
    }
}
