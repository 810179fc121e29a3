/*
 * Manages filtered words, temporary and permanent, and the watched-user list with its push
 * preferences. Adding a word and reading preferences unwrap the response into a Single. The list
 * methods return their typed responses for paging by loadMoreKey. The remove, watch and unwatch
 * calls are reduced to Completables that report only success or failure.
 */
package app.api

import app.net.NetworkManager
import app.rxlifecycle.unwrapData
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.filter.FilterWord
import com.weltatix.jike.library.data.server.meta.filter.WatchingValue
import com.weltatix.jike.library.data.server.response.filter.AddFilterResponse
import com.weltatix.jike.library.data.server.response.filter.FilterWatchingResponse
import com.weltatix.jike.library.data.server.response.filter.FilterWordResponse
import com.weltatix.jike.library.data.server.response.filter.WatchingPreferenceResponse
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Observable

object WordFilterApi {

    /**
     * singleOrError makes the Single fail if the unwrapped stream emits no FilterWord or more than
     * one.
     */
    fun addTemporaryWord(content: String): Single<FilterWord> {
        return NetworkManager.postTypedCall<AddFilterResponse>("/wordfilter/expiration/add")
                .param("content", content)
                .call()
                .unwrapData()
                .singleOrError()
    }

    /**
     * Same pipeline as addTemporaryWord, sent to the permanent-word endpoint.
     */
    fun addPermanentWord(content: String): Single<FilterWord> {
        return NetworkManager.postTypedCall<AddFilterResponse>("/wordfilter/permanent/add")
                .param("content", content)
                .call()
                .unwrapData()
                .singleOrError()
    }

    fun listExpiredWords(loadMoreKey: Any?): Observable<FilterWordResponse> {
        return NetworkManager.postTypedCall<FilterWordResponse>("/wordfilter/expiration/listExpired")
                .param("loadMoreKey", loadMoreKey)
                .call()
    }

    fun listUnexpiredWords(loadMoreKey: Any?): Observable<FilterWordResponse> {
        return NetworkManager.postTypedCall<FilterWordResponse>("/wordfilter/expiration/listNotExpired")
                .param("loadMoreKey", loadMoreKey)
                .call()
    }

    fun listPermanentWords(loadMoreKey: Any?): Observable<FilterWordResponse> {
        return NetworkManager.postTypedCall<FilterWordResponse>("/wordfilter/permanent/list")
                .param("loadMoreKey", loadMoreKey)
                .call()
    }

    fun listWatching(loadMoreKey: Any?): Observable<FilterWatchingResponse> {
        return NetworkManager.postTypedCall<FilterWatchingResponse>("/userRelation/getWatchingList")
                .param("loadMoreKey", loadMoreKey)
                .call()
    }

    /**
     * Takes no parameters. The response is dropped, and only completion or an error reaches the
     * caller.
     */
    fun removeAllExpiredWords(): Completable {
        return NetworkManager.postTypedCall<ServerResponse>("/wordfilter/removeAllExpired").call().ignoreElements()
    }

    fun removeWordById(id: String): Completable {
        return NetworkManager.postTypedCall<ServerResponse>("/wordfilter/removeById")
                .param("id", id)
                .call().ignoreElements()
    }

    /**
     * Built with createTypedCall, unlike the postTypedCall used by the other write methods here.
     */
    fun unwatchUser(userName: String): Completable {
        return NetworkManager.createTypedCall("/userRelation/unwatchV2", ServerResponse::class)
                .param("username", userName)
                .call()
                .ignoreElements()
    }

    /**
     * Sends the three push flags from WatchingValue as separate parameters alongside the username.
     */
    fun watchUser(userName: String, watchingValue: WatchingValue): Completable {
        return NetworkManager.createTypedCall("/userRelation/watchV2", ServerResponse::class)
                .param("username", userName)
                .param("postPush", watchingValue.postPush)
                .param("storyPush", watchingValue.storyPush)
                .param("relationshipStatePush", watchingValue.relationshipStatePush)
                .call()
                .ignoreElements()
    }

    /**
     * firstOrError takes the first unwrapped WatchingValue and fails if the stream completes
     * without one. Unlike singleOrError, it does not fail when there are extra items.
     */
    fun getWatchingPreference(userName: String): Single<WatchingValue> {
        return NetworkManager.postTypedCall<WatchingPreferenceResponse>("/userRelation/getWatchingPreference")
                .param("username", userName)
                .call()
                .unwrapData()
                .firstOrError()
    }

}
