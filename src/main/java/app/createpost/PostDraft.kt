/*
 * Holds a snapshot of post input (text, topic id, POI id and media URIs) plus mutable send state
 * and an optional original post.
 */
package app.createpost

import android.net.Uri
import android.text.TextUtils
import com.weltatix.jike.bu.personalupdate.domain.SendingOriginalPost

class PostDraft(val content: String?, val topicId: String?, val poiId: String?, val uris: List<Uri>) {

    private var postSending = false

    var sendingOriginalPost: SendingOriginalPost? = null
    var sendEnabled = false

    val isPostSending: Boolean
        get() = postSending

    /**
     * Computed once at construction, and text is not counted. An empty topicId or poiId counts as
     * absent, and hasTextOrTopic covers text and the original post's topic.
     */
    val hasAnyContent: Boolean = !TextUtils.isEmpty(topicId)
            || !uris.isEmpty()
            || !TextUtils.isEmpty(poiId)

    fun hasTextOrTopic(): Boolean {
        return !TextUtils.isEmpty(content) || sendingOriginalPost?.topic != null
    }
}
