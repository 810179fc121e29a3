/*
 * Lists candidate users for watching and for mentions. Both methods build a paged typed call
 * through NetworkManager and return the TypeNeoListResponse unchanged, keyed by loadMoreKey.
 */
package app.api

import app.net.NetworkManager
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import io.reactivex.Observable

object UserCandidateApi {
    fun listWatchCandidates(loadMoreKey: Any?): Observable<TypeNeoListResponse> {
        return NetworkManager.createTypedCall("/userRelation/listWatchCandidates", TypeNeoListResponse::class)
                .param("loadMoreKey", loadMoreKey)
                .call()
    }

    fun listMentionUsers(loadMoreKey: Any?): Observable<TypeNeoListResponse> {
        return NetworkManager.createTypedCall("/mentions/listMentionUsers", TypeNeoListResponse::class)
                .param("loadMoreKey", loadMoreKey)
                .call()
    }
}
