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
        get() = binding.gradualMask

    private val invalidView: TextView
        get() = binding.tvInvalid

    private val viewSourceMsgView: TextView
        get() = binding.tvViewSourceMsg

    override val highlightView: View?
        get() = binding.swipeLayout

    override val contentText: CollapseTextView
        get() = binding.layCommentBase.ctvCommentContent

    override val avatarView: AvatarImageView
        get() = binding.layCommentBase.ivActionAvatar

    override val endowIcon: ImageView
        get() = binding.layCommentBase.ivGiftIcon

    override val likeView: LottieLikeView
        get() = binding.layCommentBase.ivLikeIcon

    override val itemContainer: View
        get() = binding.layCommentBase.layCommentContainer

    override val giftClickArea: View
        get() = binding.layCommentBase.layGift

    override val giftIcon: View
        get() = binding.layCommentBase.layGiftClickArea

    override val likeClickArea: View
        get() = binding.layCommentBase.layLikeClickArea

    override val gridPicView: GridPicItemView
        get() = binding.layCommentBase.layPicGrid

    override val nameText: TextView
        get() = binding.layCommentBase.stvUsername

    override val authorLikedBadge: View
        get() = binding.layCommentBase.tvAuthorLiked

    override val endowCountView: PopTextView
        get() = binding.layCommentBase.tvCommentGiftCount

    override val likeCountView: PopTextView
        get() = binding.layCommentBase.tvCommentLikeCount

    override fun bindListeners() {
        super.bindListeners()
        if (shouldShowStoryCircle()) {
            viewSourceMsgView.visibility = View.GONE
        } else {
            viewSourceMsgView.clicks().flatMapNullable { comment }
                    .subscribe { onCommentSelected(it) }
        }
    }

    override val timeText: TextView
        get() = binding.layCommentBase.tvCommentTime

    override val pinnedLabel: TextView
        get() = binding.layCommentBase.tvHeaderPinned

    override val indentView: View?
        get() = null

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

    override fun getReplyLayout(): ReplyCommentLayout? {
        return null
    }

    protected open fun onCommentSelected(comment: Comment) {
    }

    protected open fun shouldShowStoryCircle(): Boolean {
        return false;
    }

}
