/*
 * Issues user-relation and profile requests through NetworkManager and awaits the Rx chains inside
 * suspend functions. The block and clear calls discard the response body and post a BusManager
 * event only after the request completes.
 */
package app.user.remote

import app.common.BusManager
import app.message.BlockClearUserEvent
import app.message.BlockUserEvent
import app.net.NetworkManager
import kotlinx.coroutines.rx2.await
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.response.user.UserResponse

class UserRemoteDataSource {

    suspend fun addBlock(uid: String, fromId: String? = null) {
        postBlockRequest(uid, true, fromId)
    }

    private suspend fun postBlockRequest(username: String, block: Boolean, fromId: String?) {
        val path = if (block) "/userRelation/addBlock" else "/userRelation/removeBlock"
        // doOnComplete runs only on success, so a failed request throws from await without posting
        // BlockUserEvent.
        NetworkManager.createTypedCall(path, ServerResponse::class)
                .param("username", username)
                .param("sourceId", fromId)
                .toObservable()
                .ignoreElements()
                .doOnComplete { BusManager.post(BlockUserEvent(username, block)) }
                .await()
    }

    suspend fun clearAllInteractions(uid: String) {
        NetworkManager.createCall("/users/clearAllInteraction", ServerResponse::class.java)
                .param("username", uid)
                .toObservable()
                .ignoreElements()
                .doOnComplete { BusManager.post(BlockClearUserEvent()) }
                .await()
    }

    suspend fun profile(uid: String): UserResponse {
        // singleOrError makes await throw if the response stream emits no item or more than one
        // item.
        return NetworkManager.createTypedRequest("/users/profile", UserResponse::class)
                .param("username", uid)
                .toObservable()
                .singleOrError()
                .await()
    }
}
