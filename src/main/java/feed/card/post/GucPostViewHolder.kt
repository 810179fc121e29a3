/*
 * Supplies an OriginalPostViewHolder with its views by binding the item view as a
 * PostCommentBinding and returning parts of that binding from each overridden getter. The base
 * class drives binding and updates, and this class only decides which view fills which role.
 */
package feed.card.post

import android.view.View
import android.view.ViewGroup
import app.collections.FeedHost
import app.core.UgcStyleType
import app.delegate.lazyInit
import app.util.ViewBinder
import com.weltatix.jike.bu.comment.ui.widget.TopCommentLayout
import com.weltatix.jike.bu.feed.ui.widget.PostActionsLayout
import ui.binding.CreatePostBinding
import ui.binding.PostCommentBinding
import ui.binding.ScreenshotPostBinding

open class GucPostViewHolder(view: View, host: FeedHost<*>, styleType: UgcStyleType) : OriginalPostViewHolder(
    view, host, styleType) {

    private val bindingLazy = lazyInit { ViewBinder.bind(PostCommentBinding::class.java, itemView) }
    /**
     * Protected so subclasses reach the same PostCommentBinding. Every getter reads it through
     * bindingLazy, so ViewBinder.bind runs via that delegate rather than in the constructor.
     */
    protected val binding: PostCommentBinding by bindingLazy

    override fun getFloatingView(): View {
        return binding.divider
    }

    override fun getActionsLayout(): PostActionsLayout {
        return binding.actionsLayout
    }

    override fun getShareView(): View {
        // authorBinding serves as the share view here and also as the layout binding.
        return binding.authorBinding.root
    }

    override fun getReferBinding(): ScreenshotPostBinding {
        return binding.footerBinding
    }

    override fun getContentView(): View {
        return binding.text
    }

    override fun getLayoutBinding(): CreatePostBinding {
        return binding.authorBinding
    }


    override fun getTopCommentLayout(): TopCommentLayout? {
        return binding.topComment
    }


    override fun getContentContainer(): ViewGroup {
        return binding.footerBinding.root
    }
}
