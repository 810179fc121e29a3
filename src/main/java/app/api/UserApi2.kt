/*
 * Groups user-related endpoints: related and recommended users, block, mute and dismiss lists,
 * info lookup, medals, visits and counters. Most methods build a request through NetworkManager,
 * add parameters and return the response Observable unchanged. A few reshape the result.
 * listRelatedUsers and getRelatedUser rely on private extensions on RecommendUserListResponse to
 * convert the response or pick from it. listUsersByUrl merges its arguments and a Bundle into one
 * parameter map. sendUserEvent has no request of its own and delegates to ResourceApi.addReport.
 */
package app.api

import android.os.Bundle
import android.text.TextUtils
import app.net.NetworkManager
import app.rxlifecycle.unwrapDataHelper
import app.setup.ToastPresets
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.recommend.UserRecommend
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.AvatarGreetResponse
import com.weltatix.jike.library.data.server.response.topic.TopicListResponse
import com.weltatix.jike.library.data.server.response.user.RecommendUserListResponse
import com.weltatix.jike.library.data.server.response.user.UserListResponse
import com.weltatix.jike.library.data.server.response.user.UserMedalListResponse
import io.reactivex.Observable
import java.util.HashMap

object UserApi2 {

    @JvmStatic
    fun listRelatedUsers(username: String): Observable<UserRecommend> {
        // Converts every response into a UserRecommend built from its data list, including an
        // empty list.
        return NetworkManager.createRequest("/users/listRelated", RecommendUserListResponse::class.java)
                .param("username", username)
                .call()
                .map { it.toRecommendUser() }
    }
    private fun RecommendUserListResponse.toRecommendUser()= UserRecommend.buildFromUserList(this.data)


    private fun RecommendUserListResponse.hasRelatedUsers() = this.data.isNotEmpty()

    /**
     * Reads index 0 with no bounds check. getRelatedUser calls it only after filtering with
     * hasRelatedUsers, because an empty data would fail here.
     */
    private fun RecommendUserListResponse.firstRelatedUser() = this.data[0]

    /**
     * Attaches the native toast preset to this call, unlike the other methods here.
     */
    fun createAvatarGreet(username: String): Observable<AvatarGreetResponse> {
        return NetworkManager.createCall("/users/avatarGreet/create", AvatarGreetResponse::class.java)
                .param("username", username)
                .toast(ToastPresets.nativeToast)
                .call()
    }

    fun listBlockedUsers(loadMoreKey: Any?): Observable<UserListResponse> {
        return NetworkManager.createCall("/userRelation/getBlockedList", UserListResponse::class.java)
                .param("loadMoreKey", loadMoreKey)
                .call()
    }

    fun listDismissedUsers(loadMoreKey: Any?): Observable<UserListResponse> {
        return NetworkManager.createCall("/recommend/user/dismissed/list", UserListResponse::class.java)
                .param("loadMoreKey", loadMoreKey)
                .call()
    }

    /**
     * usernames may be null and is sent as is. unwrapDataHelper reduces the UserListResponse to
     * its List of User.
     */
    fun getUsersInfo(usernames: List<String>?): Observable<List<User>> {
        return NetworkManager.createCall("/users/getInfo", UserListResponse::class.java)
                .param("usernames", usernames)
                .call()
                .compose(unwrapDataHelper())
    }

    fun listMutedUsers(loadMoreKey: Any?): Observable<UserListResponse> {
        return NetworkManager.createCall("/userRelation/getMutedList", UserListResponse::class.java)
                .param("loadMoreKey", loadMoreKey)
                .call()
    }

    fun listDismissedTopics(loadMoreKey: Any?): Observable<TopicListResponse> {
        return NetworkManager.createCall("/recommend/topic/dismissed/list", TopicListResponse::class.java)
                .param("loadMoreKey", loadMoreKey)
                .call()
    }

    fun listUsersByUrl(apiUrl: String, loadMoreKey: Any?, username: String?, bundle: Bundle?): Observable<UserListResponse> {
        // The map is filled in a fixed order, and later writes replace earlier ones. loadMoreKey
        // is always set, even when null.
        val params = HashMap<String, Any?>().apply {
            this["loadMoreKey"] = loadMoreKey
            // TextUtils.isEmpty is true for null and for "", so a missing or blank username adds
            // no key.
            if (TextUtils.isEmpty(username).not()) {
                this["username"] = username
            }
            // Bundle entries are copied last, so they override any matching key. For example,
            // username "a" with a bundle holding "username" = "b" sends "b". this@apply targets
            // the HashMap, not the Bundle that run has made the receiver.
            bundle?.run {
                keySet().forEach {
                    this@apply[it] = get(it)
                }
            }
        }

        return NetworkManager.postTypedCall<UserListResponse>(apiUrl)
                .params(params)
                .call()
    }

    fun listUserMedals(username: String, loadMoreKey: Any?): Observable<UserMedalListResponse> {
        return NetworkManager.createTypedCall("/users/listUserMedals", UserMedalListResponse::class)
                .param("username", username)
                .param("loadMoreKey", loadMoreKey)
                .call()
    }

    /**
     * Asks for one related user, count 1, excluding the given id. Responses with empty data are
     * filtered out, so in that case the Observable completes without emitting a User.
     */
    fun getRelatedUser(user: User, excluded: String?): Observable<User> = NetworkManager.getTypedRequest<RecommendUserListResponse>("/users/listRelated")
            .param("username", user.id())
            .param("excluded", excluded)
            .param("count", 1)
            .param("ref", user.ref)
            .call()
            .filter { it.hasRelatedUsers() }
            .map { it.firstRelatedUser() }

    fun increaseMusicPlayCount(username: String): Observable<ServerResponse> {
        return NetworkManager.createCall("/users/incrMusicCardPlayCount", ServerResponse::class.java)
                .param("username", username)
                .call()
    }

    /**
     * Sends a report of type "USER" for the username, with the extra parameters passed through.
     */
    fun sendUserEvent(username: String, extraParams: Map<String, Any>): Observable<ServerResponse> {
        return ResourceApi.addReport(username, "USER", extraParams)
    }

    fun undismissTopic(id: String): Observable<ServerResponse> {
        return NetworkManager.createCall("/recommend/topic/undismiss", ServerResponse::class.java)
                .param("id", id)
                .call()
    }

    fun undismissUser(username: String): Observable<ServerResponse> {
        return NetworkManager.createCall("/recommend/user/undismiss", ServerResponse::class.java)
                .param("username", username)
                .call()
    }

    fun visitUser(username: String): Observable<ServerResponse> {
        // Records a visit to the given user and returns the raw ServerResponse.
        return NetworkManager.postTypedCall<ServerResponse>("/visit")
                .param("username", username)
                .call()
    }
}
