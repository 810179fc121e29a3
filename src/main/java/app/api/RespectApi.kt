/*
 * Exposes the respect endpoints: adding, removing, validating and listing respects and respecters.
 * Each method builds a typed POST call through NetworkManager and returns its result as RxJava
 * streams. The add and remove operations also post an event on BusManager once the server call
 * succeeds. Subscribers can then react to the change. They tell the two cases apart by type:
 * RespectHolder for an add, RespectWrapper for a removal.
 */
package app.api

import app.common.BusManager
import app.net.NetworkManager
import app.rxlifecycle.unwrapData
import app.user2.RespectHolder
import app.user2.RespectWrapper
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.user.Respect
import com.weltatix.jike.library.data.server.meta.user.RespectValidate
import com.weltatix.jike.library.data.server.response.user.RespectListResponse
import com.weltatix.jike.library.data.server.response.user.RespectSingleResponse
import com.weltatix.jike.library.data.server.response.user.RespectValidateResponse
import com.weltatix.jike.library.data.server.response.user.UserListResponse
import io.reactivex.Completable
import io.reactivex.Observable

object RespectApi {
    /**
     * Posted from addRespect for each Respect that the unwrapped response emits.
     */
    private fun postAddEvent(respect: Respect) {
        BusManager.post(RespectHolder(respect))
    }

    /**
     * Because doOnNext comes after unwrapData, the add event fires only for a Respect the stream
     * actually emits. A failed call reaches subscribers as an error and posts no event.
     */
    fun addRespect(id: String, content: String): Observable<Respect> {
        return NetworkManager.postTypedCall<RespectSingleResponse>("/respect/add")
                .param("targetUser", id)
                .param("content", content)
                .call()
                .unwrapData()
                .doOnNext { postAddEvent(it) }
    }

    /**
     * Returns the whole UserListResponse without unwrapping, so callers handle the response
     * wrapper themselves.
     */
    fun listLastRespecters(id: String): Observable<UserListResponse> {
        return NetworkManager.postTypedCall<UserListResponse>("/respect/getLastRespecters")
                .param("targetUser", id)
                .call()
    }

    /**
     * loadMoreKey defaults to null, so callers may omit it. This endpoint and listRespected both
     * send the id under the "username" key rather than "targetUser".
     */
    fun listLatestRespected(id: String, loadMoreKey: Any? = null): Observable<RespectListResponse> {
        return NetworkManager.postTypedCall<RespectListResponse>("/respect/listLatestRespected")
                .param("username", id)
                .param("loadMoreKey", loadMoreKey)
                .call()
    }

    fun listRespected(id: String, loadMoreKey: Any?): Observable<RespectListResponse> {
        return NetworkManager.postTypedCall<RespectListResponse>("/respect/listRespect")
                .param("username", id)
                .param("loadMoreKey", loadMoreKey)
                .call()
    }

    /**
     * Posted from removeRespect, carrying the same Respect the caller passed in.
     */
    private fun postRemoveEvent(respect: Respect) {
        BusManager.post(RespectWrapper(respect))
    }

    /**
     * ignoreElements discards the server response and keeps only completion or error. doOnComplete
     * therefore posts the removal event only after the call completes without error.
     */
    fun removeRespect(respect: Respect): Completable {
        return NetworkManager.postTypedCall<ServerResponse>("/respect/remove")
                .param("id", respect.id())
                .call().ignoreElements()
                .doOnComplete { postRemoveEvent(respect) }
    }

    /**
     * Unwraps the response to its RespectValidate payload for the given target user.
     */
    fun validateRespect(id: String): Observable<RespectValidate> {
        return NetworkManager.postTypedCall<RespectValidateResponse>("/respect/validate")
                .param("targetUser", id)
                .call()
                .unwrapData()
    }
}
