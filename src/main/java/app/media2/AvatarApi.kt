/*
 * Wraps two avatar endpoints as RxJava Observables. setAvatarLiked picks the like or the unlike
 * path from its flag and sends the id. fetchAvatarStatus queries by username and unwraps the
 * response's data before emitting it.
 */
package app.media2

import app.net.NetworkManager
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.user.UserAvatarStatus
import com.weltatix.jike.library.data.server.response.user.UserAvatarStatusResponse
import io.reactivex.Observable

object AvatarApi {

    /**
     * Used as a method reference in map, so subscribers get the status itself rather than the
     * response wrapper.
     */
    private fun extractAvatarStatus(it: UserAvatarStatusResponse): UserAvatarStatus {
        return it.data
    }

    // publisher: like or unlike a user's avatar by id
    fun setAvatarLiked(id: String, liked: Boolean): Observable<ServerResponse> = when (liked) {
        // Both branches add the same id parameter and differ only in URL, and call() runs on
        // whichever builder the when returns. For example, liked=false goes to /avatars/unlike.
        true -> NetworkManager.createTypedCall(url = "/avatars/like", clazz = ServerResponse::class)
            .param("id", id)
        false -> NetworkManager.createTypedCall(url = "/avatars/unlike", clazz = ServerResponse::class)
            .param("id", id)
    }.call()

    // publisher find avatar status from user by username
    fun fetchAvatarStatus(username: String): Observable<UserAvatarStatus> {

        // The like path uses createTypedCall, but this one uses createTypedRequest. The map step
        // runs on each response the call emits.
        val steam = NetworkManager
            .createTypedRequest(url = "/avatars/getAvatarStatus", clazz = UserAvatarStatusResponse::class)
            .param("username", username)
            .call()
            .map(AvatarApi::extractAvatarStatus)
        return steam
    }

}
