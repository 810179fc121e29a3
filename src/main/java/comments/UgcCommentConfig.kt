/*
 * Adapts a UGC message to the comment owner interface: comments are always enabled, and the reply,
 * forbidden-state, tip, tracking and target values are read from the message. Settings that only
 * an OriginalPost carries (section hint, read-only input) fall back to null or false for other
 * message types. createViewHolder ties a CommentEventSubscriber to the host's lifecycle, and
 * onCommentUpdated keeps the message's comment count in step and posts the message on the bus.
 */
package comments

import app.comment.input.CommentActions
import app.comment.input.CommentEventSubscriber
import app.comment.input.CommentInputOptions
import app.comment.view.CommentOwner
import app.common.BusManager
import app.page.PageNames
import app.page.toPairFromEvent
import app.user2.UgcMessageWithSender
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.type.message.CommentsSectionHint
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import comment.CommentHelper
import comment.ui.CommentAdapter
import lifecycle.DestroyListener

internal open class UgcCommentConfig(private val message: UgcMessage) : CommentOwner {

    private val commentsEnabled = true
    /**
     * Read once at construction, and null unless the message is an OriginalPost.
     */
    private val sectionHint: CommentsSectionHint? = (message as? OriginalPost)?.commentsSectionHint

    /**
     * Pairs the ref_id and ref_type entries of the message's event properties.
     */
    override fun getReference() = message.eventProperties().let { it["ref_id"] to it["ref_type"] }

    override fun isCommentsEnabled(): Boolean {
        return commentsEnabled
    }

    override fun getHighlightId(): String? = null

    override fun getTargetId(): String? {
        return CommentHelper.getCommentTip(message)
    }

    override fun canReply(): Boolean {
        return message.enablePictureComments()
    }

    override fun bindPresenter(commentOption: CommentInputOptions) {
        commentOption.readOnly = (message as? OriginalPost)?.isTextFieldDisabled ?: false
    }

    override fun isShowingReplies(): Boolean {
        return message.isCommentForbidden
    }

    override fun createViewHolder(host: CommentActions, adapter: CommentAdapter): DestroyListener {
        return LifecycleBinding(host, adapter, this)
    }

    /**
     * The subscriber is created when the binding is built and is unregistered only in onDestroy,
     * so the host must call onDestroy to stop receiving events.
     */
    class LifecycleBinding(host: CommentActions, adapter: CommentAdapter, config: UgcCommentConfig) : DestroyListener {
        private val delegate = CommentEventSubscriber(host, adapter, config.message)
        override fun onDestroy() {
            delegate.unregister()
        }
    }

    override fun getTrackingInfo(): PageNames {
        return message.toPairFromEvent()
    }

    override fun getSectionHint(): CommentsSectionHint? {
        return sectionHint
    }

    override fun getTargetPair(): Pair<String, String> {
        return message.run {
            id to type()
        }
    }

    override fun onCommentUpdated(delta: Int, sender: Any, comment: Comment) {
        // Delta is added as given, so a count of 5 with delta -1 becomes 4; the comment argument
        // is not used.
        message.commentCount += delta
        BusManager.post(UgcMessageWithSender(message, sender))
    }
}
