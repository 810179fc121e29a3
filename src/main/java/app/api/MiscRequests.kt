package app.api

import app.net.NetworkManager
import app.rxlifecycle.unwrapData
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.BeginnerConfig
import com.weltatix.jike.library.data.server.meta.BeginnerConfigResponse
import com.weltatix.jike.library.data.server.response.message.MessageListResponse
import com.weltatix.jike.library.data.server.response.message.MessageRadioListResponse
import io.reactivex.Observable
import request.ApiRequest

/**
 * Requests that belong to no other api object: the anti-fraud device id, the beginner guide switch,
 * a user's music-card posts and the messages of the browsing history.
 */
object MiscRequests {

    /** Java-style access used by some callers. */
    @JvmStatic
    val instance: MiscRequests
        get() = this

    /** The anti-fraud SDK's device id, saved with the account's device record; the caller sends it. */
    fun uploadDeviceInfo(token: String): ApiRequest<ServerResponse> {
        return NetworkManager.postTypedCall<ServerResponse>("/users/saveDeviceInfo")
                .param("shumeiDeviceId", token)
    }

    /** Whether the beginner guide is on, and its page. */
    fun fetchConfig(): Observable<BeginnerConfig> {
        return NetworkManager.createTypedRequest("/beginnerGuide/getConfig", BeginnerConfigResponse::class)
                .call()
                .unwrapData()
    }

    /** The posts of a user's music card (the audio radio). */
    @JvmStatic
    fun fetchFmUserPosts(username: String): Observable<MessageRadioListResponse> {
        return NetworkManager.postTypedCall<MessageRadioListResponse>("/users/listMusicCardPosts")
                .param("username", username)
                .call()
    }

    /** The messages of the browsing history, by id, in one call. */
    @JvmStatic
    fun batchGetBrowsingHistory(ids: List<String>): Observable<MessageListResponse> {
        return NetworkManager.postTypedCall<MessageListResponse>("/browsingHistory/batchGet")
                .param("ids", ids)
                .call()
    }
}
