/*
 * Shows a repost card by binding the item as a PostActionsBinding and handing its views to the
 * UgcViewHolder base. A RepostViewHolderBinder fills the reposted content, and a
 * FloatingButtonController manages the collapse button. Both helpers are created in bindViews and
 * must exist before onUpdateItem runs. onUpdateItem runs the base update first, then binds the
 * content, then refreshes the floating button.
 */
package feed.card.post

import android.view.View
import app.collapse.FloatingButtonController
import app.collapse.RepostViewHolderBinder
import app.collections.FeedHost
import app.core.UgcStyleType
import app.delegate.lazyInit
import app.util.ViewBinder
import com.weltatix.jike.bu.feed.ui.widget.PostActionsLayout
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import ui.binding.PostActionsBinding
import ui.binding.ScreenshotPostBinding

open class RepostViewHolder(view: View, host: FeedHost<*>, val styleType: UgcStyleType) : UgcViewHolder<Repost>(view, host, styleType) {

    private val bindingLazy = lazyInit { ViewBinder.bind(PostActionsBinding::class.java, itemView) }
    val binding: PostActionsBinding by bindingLazy


    /**
     * These are lateinit, so reading them before bindViews throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contentBinder: RepostViewHolderBinder
    private lateinit var collapseFloatingPresenter: FloatingButtonController

    override fun getFloatingView(): View {
        return binding.dividerView
    }

    override fun getActionsLayout(): PostActionsLayout {
        return binding.actionsLayout
    }

    override fun getShareView(): View {
        return binding.actionsBinding.root
    }

    override fun getReferBinding(): ScreenshotPostBinding {
        return binding.commentBinding
    }

    override fun onUpdateItem(post: Repost?, newItem: Repost, position: Int) {
        super.onUpdateItem(post, newItem, position)
        contentBinder.bind(newItem)
        // Runs after contentBinder.bind so that it acts on the views as they were just bound.
        collapseFloatingPresenter.updateVisibility()
    }

    override fun getMessageKey(message: Repost): String {
        // A repost with its own content gets no suffix, and one without content gets the fixed
        // shared label.
        return if (message.hasContent()) "" else " 分享了"
    }

    override fun bindViews() {
        super.bindViews()
        contentBinder = RepostViewHolderBinder(this, styleType)
        // The controller links the text view, the collapse label and the root of the reposted
        // comment binding.
        collapseFloatingPresenter = FloatingButtonController(binding.textView,
                binding.actionsBinding.collapseTextView,
                binding.commentBinding.root)
    }
}
