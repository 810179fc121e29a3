/*
 * Wraps two hashtag endpoints as RxJava Observables. Each method builds a typed request through
 * NetworkManager, attaches its parameters and starts it with call(). unwrapData then turns the
 * typed response into the hashtag or hashtag list that callers receive, instead of the response
 * wrapper.
 */
package app.api

import app.net.NetworkManager
import app.rxlifecycle.unwrapData
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.weltatix.jike.library.data.server.response.HashTagListResponse
import com.weltatix.jike.library.data.server.response.HashTagResponse
import io.reactivex.Observable

object HashTagApi {
    fun getHashTagDetail(id: String): Observable<HashTag> {
        return NetworkManager.createTypedRequest("/hashtag/getDetail", HashTagResponse::class)
                .param("id", id)
                .call()
                .unwrapData()
    }

    /**
     * chosenTopicId is nullable and is handed to param unchanged.
     */
    fun listHashTagSuggestions(content: String, chosenTopicId: String?): Observable<List<HashTag>> {
        return NetworkManager.createTypedCall("/hashtag/listSuggestion", HashTagListResponse::class)
                .param("content", content)
                .param("chosenTopicId", chosenTopicId)
                .call()
                .unwrapData()
    }
}
