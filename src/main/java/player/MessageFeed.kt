/*
 * Describes a source of UgcMessage items for the player. It exposes the current messages, the
 * unread count and whether more can be loaded, and it loads a MessageListResponse as an Observable
 * from an opaque payload.
 */
package player

import android.content.Intent
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.response.message.MessageListResponse
import io.reactivex.Observable
import video.preview.MediaPreviewParam

interface MessageFeed {

    val unreadCount: Int

    val messages: List<UgcMessage>

    val dataSource: MediaPreviewParam

    fun handleResult(data: Intent?, PLAY_REQUEST_CODE: Int, position: Int, key: String, value: String): Boolean

    val hasMore: Boolean

    fun setRefreshing(refreshing: Boolean)

    fun loadMessages(payload: Any?): Observable<MessageListResponse>

}
