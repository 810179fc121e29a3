/*
 * Keeps the message list behind a media preview, seeded from an Intent in handleResult and
 * extended page by page through loadMessages. handleResult must store a MediaPreviewParam before
 * loadMessages runs, because loadMessages writes to the lateinit dataSource. Each message from a
 * loaded page is tagged with its own like count as a read parameter.
 */
package app.video.list

import android.content.Intent
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.response.message.MessageListResponse
import io.reactivex.Observable
import player.MessageFeed
import video.preview.MediaPreviewParam

class MessageListSource : MessageFeed {
    override var unreadCount: Int = 0
    override lateinit var dataSource: MediaPreviewParam
    override val messages: ArrayList<UgcMessage> = ArrayList()
    override var hasMore: Boolean = false
        private set
    /**
     * When null, loadMessages() returns Observable.empty().
     */
    var requestFactory: ((Any?) -> Observable<MessageListResponse>?)? = null

    fun setNextDelay(nextDelay: Int) {
        unreadCount = nextDelay
    }

    override fun handleResult(
            intent: Intent?,
            nameValue: Int,
            nameType: Int,
            refValue: String,
            refType: String,
    ): Boolean {
        // Defaults to 3 when the intent or the extra is absent; a non-numeric extra throws
        // NumberFormatException.
        val nextDelay = intent?.getStringExtra("nextDelay")?.toInt() ?: 3
        setNextDelay(nextDelay)
        val param = intent?.getParcelableExtra<MediaPreviewParam>("video_list_param")
        param?.let {
            val message: Message = it.firstMessage
            message.setPageNameValue(nameType, nameValue)
            message.setPageRefValue(refValue, refType)
            message.setShareEventBundle(it.buildBundle())
            message.addReadExtraParam(mapOf("content_liked_count" to message.likeCount))
            dataSource = param
            messages.addAll(param.messages)
        }
        // True only when the intent carried the parameter; otherwise only unreadCount has changed.
        return param != null
    }

    override fun setRefreshing(refreshing: Boolean) {
        hasMore = refreshing
    }

    override fun loadMessages(last: Any?): Observable<MessageListResponse> {
        // The cursor is stored on dataSource before the request is made.
        dataSource.payload = last
        // Yields Observable.empty() when the factory is null or returns null; each emitted page is
        // appended to messages before its items are tagged.
        return requestFactory
                ?.invoke(last)
                ?.doOnNext { messages.addAll(it.data) }
                ?.doOnNext { it.data.forEach { it.addReadExtraParam(mapOf("content_liked_count" to it.likeCount)) } }
                ?: Observable.empty()
    }

}
