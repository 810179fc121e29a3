/*
 * Shows an original post with a footer of attached comments, binding the item as a
 * PostFooterBinding and mapping its views onto the OriginalPostViewHolder getters. The likeBinding
 * root serves as both the share view and the layout binding. commentBinding supplies both the
 * refer binding and the content container. bindViews adjusts the margins and creates the
 * AttachedCommentsView, and onUpdateItem hands each new post to it after the base update.
 */
package feed.card.post

import android.view.View
import android.view.ViewGroup
import app.collapse.AttachedCommentsView
import app.collections.FeedHost
import app.core.UgcStyleType
import app.delegate.lazyInit
import app.util.ViewBinder
import com.weltatix.jike.bu.comment.ui.widget.TopCommentLayout
import com.weltatix.jike.bu.feed.ui.widget.PostActionsLayout
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import ui.binding.CreatePostBinding
import ui.binding.PostFooterBinding
import ui.binding.ScreenshotPostBinding

class UgcPostViewHolder(view: View, host: FeedHost<*>, styleType: UgcStyleType) : OriginalPostViewHolder(
    view, host, styleType) {

    private val bindingLazy = lazyInit { ViewBinder.bind(PostFooterBinding::class.java, itemView) }
    private val binding: PostFooterBinding by bindingLazy

    private var dividerView: View? = null
    private var attachedCommentsView: AttachedCommentsView? = null
    private var topCommentLayout: TopCommentLayout? = null

    override fun getFloatingView(): View? {
        return dividerView
    }

    override fun getActionsLayout(): PostActionsLayout {
        return binding.actionsLayout
    }

    override fun getShareView(): View {
        return binding.likeBinding.root
    }

    override fun getReferBinding(): ScreenshotPostBinding {
        return binding.commentBinding
    }

    override fun getContentView(): View {
        return binding.countText
    }

    override fun getLayoutBinding(): CreatePostBinding {
        return binding.likeBinding
    }

    override fun getTopCommentLayout(): TopCommentLayout? {
        return topCommentLayout
    }

    override fun getContentContainer(): ViewGroup {
        return binding.commentBinding.root
    }


    override fun bindViews() {
        super.bindViews()
        // Placed after super.bindViews so the margin changes come after the base class's own view
        // binding.
        contentPresenter.applyMarginsToViews()
        attachedCommentsView = AttachedCommentsView(binding.shareBinding)
    }

    override fun onUpdateItem(post: OriginalPost?, newItem: OriginalPost, position: Int) {
        super.onUpdateItem(post, newItem, position)
        // The ?. call does nothing if bindViews has not yet created the view. styleType is the one
        // passed to the base constructor.
        attachedCommentsView?.bindMessage(newItem, styleType)
    }


}
