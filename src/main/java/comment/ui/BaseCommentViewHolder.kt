/*
 * Abstract comment view holder that fills the view slots of CommentViewHolder2 from an
 * ExpandableItemBinding resolved from the item view, with most slots inside the binding's footer.
 * Each getter reads the binding again, so the first slot that is accessed triggers the bind.
 * Subclasses act through two hooks: shouldShowStoryCircle is read once in initialize, and
 * onCommentSelected receives the current item when the source-message view is clicked. bindItem
 * switches between showing the invalid-comment text and the full base binding, depending on
 * newItem.isValid. This holder has no indent view and no reply layout.
 */
package comment.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.weltatix.jike.bu.comment.ui.widget.ReplyCommentLayout
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.widget.badge.AvatarImageView
import com.weltatix.jike.library.widget.like.LottieLikeView
import com.weltatix.jike.library.widget.view.poptext.PopTextView
import com.weltatix.jike.view.widget.CollapseTextView
import com.weltatix.jike.view.widget.grid.GridPicItemView
import ui.binding.ExpandableItemBinding
import app.delegate.fastLazy
import app.collections.FeedHost
import app.rxlifecycle.flatMapNullable
import com.jakewharton.rxbinding3.view.clicks
import app.util.ViewBinder
import view.takeIfVisible

abstract class BaseCommentViewHolder(itemView: View, host: FeedHost<*>) : CommentViewHolder2(itemView, host) {

    // Bound lazily from the item view
    private val binding: ExpandableItemBinding by fastLazy {
        ViewBinder.bind(ExpandableItemBinding::class.java, itemView)
    }

    private val gradualMaskView: View
        get() = binding.container

    private val invalidView: TextView
        get() = binding.titleText

    private val viewSourceMsgView: TextView
        get() = binding.subtitleText

    override val highlightView: View?
        get() = binding.swipeLayout

    override val contentText: CollapseTextView
        get() = binding.footer.contentText

    override val avatarView: AvatarImageView
        get() = binding.footer.avatarImage

    override val endowIcon: ImageView
        get() = binding.footer.image

    override val likeView: LottieLikeView
        get() = binding.footer.likeAnimation

    override val itemContainer: View
        get() = binding.footer.contentLayout

    override val giftClickArea: View
        get() = binding.footer.leftActions

    override val giftIcon: View
        get() = binding.footer.leftLayer

    override val likeClickArea: View
        get() = binding.footer.rightLayer

    override val gridPicView: GridPicItemView
        get() = binding.footer.picGrid

    override val nameText: TextView
        get() = binding.footer.sliceText

    override val authorLikedBadge: View
        get() = binding.footer.nameText

    override val endowCountView: PopTextView
        get() = binding.footer.popText

    override val likeCountView: PopTextView
        get() = binding.footer.popTextAlt

    /**
     * super.initialize runs first so the base setup is in place before this holder acts. The
     * story-circle choice is made only here, so a later change in what shouldShowStoryCircle
     * returns has no effect on a holder that already exists.
     */
    override fun initialize() {
        super.initialize()
        if (shouldShowStoryCircle()) {
            viewSourceMsgView.visibility = View.GONE
        } else {
            // Each click is mapped to the holder's item at the moment of the click, not at
            // subscription time, so a recycled holder reports the comment it currently shows.
            viewSourceMsgView.clicks().flatMapNullable { item }
                    .subscribe { onCommentSelected(it) }
        }
    }

    override val timeText: TextView
        get() = binding.footer.timeText

    override val pinnedLabel: TextView
        get() = binding.footer.likeCount

    override val indentView: View?
        get() = null

    /**
     * The two takeIfVisible calls test opposite conditions on isValid. An invalid comment
     * therefore only gets its textContent in invalidView, and only a valid comment reaches
     * super.bindItem and the source-message text.
     */
    override fun bindItem(comment: Comment?, newItem: Comment, position: Int) {
        val invalidView = invalidView.takeIfVisible { !newItem.isValid }
        invalidView?.text = newItem.textContent
        gradualMaskView.takeIfVisible { newItem.isValid }?.let {
            super.bindItem(comment, newItem, position)
            viewSourceMsgView.text = when (newItem.targetType) {
                "STORY" -> ""
                else -> ""
            }
        }
    }

    override val replyLayout: ReplyCommentLayout?
        get() = null

    /**
     * Does nothing by default. Subclasses override it to react to a click on the source-message
     * view.
     */
    protected open fun onCommentSelected(comment: Comment) {
    }

    /**
     * Returns false by default, which keeps the source-message view and subscribes to its clicks.
     * Returning true hides that view instead.
     */
    protected open fun shouldShowStoryCircle(): Boolean {
        return false;
    }

}
