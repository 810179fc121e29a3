/*
 * Asks the server for the mention and hashtag entities found in a piece of text and returns the
 * typed response as an RxJava Observable.
 */
package app.highlight

import app.net.NetworkManager
import com.weltatix.jike.library.data.server.response.HighlightResultResponse
import io.reactivex.Observable

object HighlightRepository{

    /**
     * Both flags are passed through unchanged as request parameters.
     */
    fun fetchEntities(content: String, enableMention: Boolean, enableHashtag: Boolean): Observable<HighlightResultResponse> {
        return NetworkManager.createTypedCall("/originalPosts/getMentionAndHashtagEntities", HighlightResultResponse::class)
                .param("content", content)
                .param("enableMention", enableMention)
                .param("enableHashtag", enableHashtag)
                .toObservable()
    }
}
