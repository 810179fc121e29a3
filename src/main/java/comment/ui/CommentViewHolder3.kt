/*
 * Renders one comment row from a footer binding that is created lazily, and turns a tap anywhere
 * on the row into a list dialog of menu actions for that comment. The overridden view getters hand
 * the base holder its views, all resolved through that one binding. A tap flows from
 * showCommentMenu to onMenuItemSelected, which lets CommentMenuHelper try each choice first and
 * handles reply, the nested "more" list and block here, then reports the choice.
 */
package comment.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.collections.FeedHost
import app.dialog.DialogUtil
import app.feed.ui.CommentMenuHelper
import app.personal.UserBlockHelper
import app.util.ContextUtils
import app.util.ViewBinder
import com.weltatix.jike.bu.comment.ui.CommentsChatDetailActivity
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.widget.badge.AvatarImageView
import com.weltatix.jike.library.widget.like.LottieLikeView
import com.weltatix.jike.library.widget.view.poptext.PopTextView
import com.weltatix.jike.view.widget.CollapseTextView
import com.weltatix.jike.view.widget.grid.GridPicItemView
import app.rxlifecycle.flatMapNullable
import com.jakewharton.rxbinding2.view.RxView as RxViews
import ui.binding.GradualBinding3

class CommentViewHolder3(itemView: View, host: FeedHost<*>) : CommentViewHolder(itemView, host) {
    /**
     * ViewBinder.bind runs only on the first access to binding, so every view getter below shares
     * one bound instance tied to this itemView.
     */
    private val bindingLazy = lazy { ViewBinder.bind(GradualBinding3::class.java, this.itemView) }
    private val binding: GradualBinding3
        get() = bindingLazy.value

    override val contentText: CollapseTextView
        get() = binding.footerBinding.contentText
    override val avatarView: AvatarImageView
        get() = binding.footerBinding.avatarImage
    override val endowIcon: ImageView
        get() = binding.footerBinding.image
    override val likeView: LottieLikeView
        get() = binding.footerBinding.likeAnimation
    override val itemContainer: View
        get() = binding.footerBinding.contentLayout
    override val giftClickArea: View
        get() = binding.footerBinding.leftActions
    override val giftIcon: View
        get() = binding.footerBinding.leftLayer
    override val likeClickArea: View
        get() = binding.footerBinding.rightLayer
    override val gridPicView: GridPicItemView
        get() = binding.footerBinding.picGrid
    override val nameText: TextView
        get() = binding.footerBinding.sliceText
    override val authorLikedBadge: View
        get() = binding.footerBinding.nameText
    override val endowCountView: PopTextView
        get() = binding.footerBinding.popText
    override val likeCountView: PopTextView
        get() = binding.footerBinding.popTextAlt
    override val timeText: TextView
        get() = binding.footerBinding.timeText
    override val pinnedLabel: TextView
        get() = binding.footerBinding.likeCount


    /**
     * super.initialize runs first so the base wiring is set up before the whole-row click stream
     * is added.
     */
    override fun initialize() {
        super.initialize()
        // Each click on the row is mapped to the holder's current item, and the menu opens for
        // that comment.
        RxViews.clicks(this.itemView)
                .flatMapNullable { item }
                .subscribe { showCommentMenu(it) }
    }

    override fun bindItem(oldItem: Comment?, newItem: Comment, position: Int) {
        super.bindItem(oldItem, newItem, position)
        // This runs after super.bindItem, so it hides the label even if the base binding made it
        // visible.
        pinnedLabel.visibility = View.GONE
    }

    override val isCollapsible: Boolean
        get() = false

    /**
     * getMenuItems returns a pair: the first list is shown now, and the second is kept for the
     * nested list opened by the "more" choice.
     */
    private fun showCommentMenu(comment: Comment) {
        val pair = CommentMenuHelper.getMenuItems(comment, false)
        val providingData = pair.first
        val moreData = pair.second
        val context = itemView.context
        DialogUtil.showListChoice(context, providingData, "") {
            onMenuItemSelected(context, it, comment, moreData)
        }
    }

    private fun onMenuItemSelected(context: Context, menuItem: String, comment: Comment, moreData: List<String>) {
        // A true return means the helper fully handled the choice, so the local branches and the
        // report below are skipped.
        if (CommentMenuHelper.handleMenuItem(context, menuItem, comment)) return
        // Acts only as a flag: any non-null value triggers the report, and the report sends
        // menuItem, not this value.
        var preparedAction: Any? = null
        when (menuItem) {
            "回复" -> {
                (ContextUtils.getActivity(context) as? CommentsChatDetailActivity)?.replyTo(comment)
                preparedAction = "reply"
            }
            "更多" -> {
                // A choice made in the nested list re-enters this method with the same moreData,
                // so it gets the same handling; the "more" branch itself sets no flag and is never
                // reported.
                DialogUtil.showListChoice(context, moreData, "") {
                    onMenuItemSelected(context, it, comment, moreData)
                }
            }
            "拉黑" -> {
                UserBlockHelper.blockUser(itemContext, comment.username(), comment.id()) {
                    // bindingAdapterPosition is read when the block callback runs, not when the
                    // menu opened, so the host refreshes the row at its position at that time.
                    host.notifyPositionChanged(bindingAdapterPosition)
                }
                preparedAction = "block"
            }
        }
        preparedAction?.let { CommentMenuHelper.reportAction(comment, menuItem) }
    }
}
