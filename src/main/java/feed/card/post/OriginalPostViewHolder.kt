package feed.card.post

import android.view.View
import android.view.ViewGroup
import app.collections.FeedHost
import app.collapse.OriginalPostContentPresenter
import app.core.JikeRouter
import app.core.UgcStyleType
import app.theme.toBundle
import com.weltatix.jike.bu.comment.ui.widget.TopCommentLayout
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import comment.ui.CommentToggles
import comment.ui.MessageRouteArgs
import ui.binding.CreatePostBinding
import view.takeIfVisible

/**
 * Base holder for original-post cards. Subclasses supply the views of their own layout; the post
 * content is bound through the layout binding and the first attached comment, when the style shows
 * it, through the top-comment layout.
 */
abstract class OriginalPostViewHolder(view: View, host: FeedHost<*>, val styleType: UgcStyleType)
    : UgcViewHolder<OriginalPost>(view, host, styleType) {

    abstract fun getContentView(): View?

    abstract fun getLayoutBinding(): CreatePostBinding

    abstract fun getTopCommentLayout(): TopCommentLayout?

    abstract fun getContentContainer(): ViewGroup

    /**
     * Created in bindViews; every bind uses it, so bindViews must run before the first bind.
     */
    protected lateinit var contentPresenter: OriginalPostContentPresenter

    /** The bound post, or null before the first bind. */
    protected val post: OriginalPost?
        get() = item

    override fun bindViews() {
        super.bindViews()
        contentPresenter = OriginalPostContentPresenter(this, getLayoutBinding(), styleType)
        getTopCommentLayout()?.setOnClickListener { onTopCommentClick(it) }
    }

    private fun onTopCommentClick(view: View) {
        // Does nothing when no post is bound. The extras pass this card's style and recommend
        // subtitle on to the message page.
        val post = post ?: return
        JikeRouter.openMessageWithParam(view.context, MessageRouteArgs(post, CommentToggles(true, true)), toBundle(
                "SOURCE_UGC_STYLE_TYPE" to styleType,
                "SOURCE_UGC_RECOMMEND_SUBTITLE" to post.recommendSubtitle()
        ))
    }

    override fun onUpdateItem(message: OriginalPost?, newItem: OriginalPost, position: Int) {
        super.onUpdateItem(message, newItem, position)
        contentPresenter.bindPost(newItem)
        // Shows the first attached comment only when the style allows it
        getTopCommentLayout()?.takeIfVisible { newItem.hasAttachedComment() && styleType.showTopComment }
                ?.bindComment(newItem.attachedComments[0])
    }
}
