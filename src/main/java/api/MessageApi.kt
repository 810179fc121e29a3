package api

import android.os.Bundle
import app.net.NetworkManager
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.library.data.server.response.message.MessageListResponse
import io.reactivex.Observable

object MessageApi {

    /**
     * One page of the nearby feed (posts around the user); a null [loadMoreKey] asks for the first
     * page, later pages pass the key the previous page returned.
     */
    @JvmStatic
    fun listNearby(loadMoreKey: Any?): Observable<TypeNeoListResponse> {
        return NetworkManager.createTypedCall("/nearbyFeed/list", TypeNeoListResponse::class)
            .addParam("loadMoreKey", loadMoreKey)
            .data()
    }

    /**
     * One page of the videos suggested after [message] in the video list; opened from a topic page
     * ([topicBundle] with "isFromTopicDetail"), the suggestions stay within its "topicId".
     */
    @JvmStatic
    fun getVideoSuggestion(message: UgcMessage, loadMoreKey: Any?, topicBundle: Bundle?): Observable<MessageListResponse> {
        val topicId = if (topicBundle?.getBoolean("isFromTopicDetail") == true) topicBundle.getString("topicId") else null
        return NetworkManager.createTypedCall("/mediaMeta/listVideoSuggestions", MessageListResponse::class)
            .addParam("id", message.id())
            .addParam("type", message.type())
            .addParam("topicId", topicId)
            .addParam("loadMoreKey", loadMoreKey)
            .data()
    }
}
