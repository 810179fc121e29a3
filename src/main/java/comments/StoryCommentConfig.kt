/*
 * Acts as the comment owner for a Story: comments are reported as disabled and replies as allowed,
 * and there is no reference pair, target id, section hint or view holder. Tracking info and the
 * target pair come from the story, with the target type fixed to "STORY". When a comment update
 * arrives, a new primary comment is put at the front of the story's attached comments and the
 * supplied listener is told that the story changed.
 */
package comments

import app.comment.input.CommentActions
import app.comment.input.CommentInputOptions
import app.comment.view.CommentOwner
import app.page.PageNames
import app.page.toPairFromEvent
import com.weltatix.jike.library.data.server.meta.story.Story
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.type.message.CommentsSectionHint
import comment.ui.CommentAdapter
import lifecycle.DestroyListener

internal class StoryCommentConfig(private val story: Story, private val storyChangeListener: () -> Unit) : CommentOwner {

    private val commentsEnabled = false

    private val sectionHint: CommentsSectionHint? = null

    override fun getReference(): Pair<Any?, Any?> = null to null

    override fun isCommentsEnabled(): Boolean {
        return commentsEnabled
    }

    override fun getHighlightId(): String {
        return "留言只有你和对方可见"
    }

    override fun getTargetId(): String? {
        return null
    }

    override fun canReply(): Boolean {
        return true
    }

    override fun bindPresenter(commentOption: CommentInputOptions) {

    }

    override fun isReplyShown(): Boolean {
        return false
    }

    override fun isShowingReplies(): Boolean {
        return false
    }

    override fun createViewHolder(host: CommentActions, adapter: CommentAdapter): DestroyListener? {
        return null
    }

    override fun getTrackingInfo(): PageNames {
        return story.toPairFromEvent()
    }

    override fun getSectionHint(): CommentsSectionHint? {
        return sectionHint
    }

    override fun getTargetPair(): Pair<String, String> {
        return story.run { id to "STORY" }
    }

    override fun onCommentUpdated(delta: Int, sender: Any, comment: Comment) {
        // Delta and sender are ignored. For example, attached [b, c] plus a new primary comment a
        // gives [a, b, c] and one listener call; a non-primary comment, or one the list already
        // contains, changes nothing.
        if (comment.isPrimary && story.attachedComments.contains(comment).not()) {
            story.attachedComments = listOf(comment) + story.attachedComments
            storyChangeListener()
        }
    }
}
