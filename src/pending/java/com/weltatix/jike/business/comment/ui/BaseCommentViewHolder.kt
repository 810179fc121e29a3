/*
 * Binds a Comment to a row with avatar, name, time, like state, text with an optional reply
 * prefix, and pictures. bindClickListeners wires the clicks and creates picPresenter, which
 * bindItem uses, so it must run before bindItem. Likes are optimistic: toggleLiked updates the
 * icon, the count and the item at once and posts a CommentLikeEvent, and a failed request calls it
 * again to undo.
 */
package com.weltatix.jike.business.comment.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.comment.event.CommentLikeEvent
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.business.user.UserSliceBuilder
import com.weltatix.jike.common.ToastUtils
import com.weltatix.jike.common.bindLifecycle
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.event.GlobalBus
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.model.api.RxResource
import com.weltatix.jike.track.Tracker
import com.weltatix.jike.ui.image.AvatarLoader
import com.weltatix.jike.view.widget.grid.GridPicItemView
import com.weltatix.jike.view.widget.slice.UserSliceStyle
import com.weltatix.jike.view.widget.slice.toSlices
import com.weltatix.jike.widget.touch.AlphaAnimationListener
import com.weltatix.jike.widget.touch.TrackingHelper
import com.weltatix.jike.widget.view.poptext.PopTextView
import io.belvinor.android.widget.slicetext.SliceTextView
import slicetext.TextSlice

open class BaseCommentViewHolder(view: View, host: RecyclerHost<*>) : BaseViewHolder<Comment>(view, host) {

    @BindView(R.id.iv_comment_avatar)
    lateinit var ivCommentAvatar: ImageView
    @BindView(R.id.stv_username)
    lateinit var stvUsername: TextView
    @BindView(R.id.stv_comment_content)
    lateinit var stvCommentContent: SliceTextView
    @BindView(R.id.tv_comment_time)
    lateinit var tvCommentTime: TextView
    @BindView(R.id.tv_comment_like_count)
    lateinit var tvCommentLikeCount: PopTextView
    @BindView(R.id.iv_like_icon)
    lateinit var ivLikeIcon: ImageView
    @BindView(R.id.layLikeClickArea)
    lateinit var layLikeClickArea: View
    @BindView(R.id.layPicGrid)
    lateinit var layPicGrid: GridPicItemView

    /**
     * Assigned only in bindClickListeners; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var picPresenter: PicPresenter

    override fun bindClickListeners() {
        super.bindClickListeners()
        TrackingHelper.attach(layLikeClickArea, ivLikeIcon, AlphaAnimationListener())
        RxView.clicks(ivLikeIcon)
                .filter { isItemValid() }
                .doOnNext {
                    // Toggling first means item.liked passed to the request is already the new
                    // state.
                    toggleLiked(item, true)
                    RxResource.commentsLike(item.id, item.targetType, item.liked)
                            // revert the optimistic toggle when the request fails
                            .doOnError { toggleLiked(item, true) }
                            .bindLifecycle(ivLikeIcon)
                            .subscribe({}, {})
                    // Tracked on each valid click, whether or not the request later fails.
                    Tracker.trackEvent(item, "like_content", "content_type", "COMMENT",
                            "content_id", item.id(), "page_name", item.sourcePageName())
                }
                .subscribe()
        // Forwards to the icon, so taps on the larger area pass the same validity filter and
        // request path.
        RxView.clicks(layLikeClickArea)
                .doOnNext { ivLikeIcon.performClick() }
                .bindLifecycle(layLikeClickArea)
                .subscribe()

        RxView.clicks(ivCommentAvatar)
                .filter { isItemValid() }
                .doOnNext { Navigator.openUser(ivCommentAvatar.context, item.user) }
                .bindLifecycle(ivCommentAvatar)
                .subscribe()
        // When the name view is a SliceTextView, its click comes from the slice built in bindItem
        // instead.
        if (stvUsername !is SliceTextView) {
            RxView.clicks(stvUsername)
                    .filter { isItemValid() }
                    .doOnNext { Navigator.openUser(stvUsername.context, item.user) }
                    .bindLifecycle(stvUsername)
                    .subscribe()
        }

        stvCommentContent.setTag(R.id.slice_text_root_view, itemView)

        picPresenter = object : PicPresenter(layPicGrid) {
            override fun onPicClick() {
                // A picture click refreshes the row and posts the same event a like does.
                refreshItem()
                GlobalBus.post(CommentLikeEvent(item, rawHost))
            }
        }
    }

    override fun bindItem(oldItem: Comment?, item: Comment, position: Int) {
        AvatarLoader.load(item.user, ivCommentAvatar)
        if (stvUsername is SliceTextView) {
            val userNameBuilder = UserSliceBuilder(item.user)
            userNameBuilder.setOnClick { Navigator.openUser(stvUsername.context, item.user) }
            userNameBuilder.setColor(stvUsername.context.color(R.color.jike_text_medium_gray))
            (stvUsername as SliceTextView).setSlices(userNameBuilder.build(stvUsername as SliceTextView))
        } else {
            stvUsername.text = item.screenName()
        }

        tvCommentTime.text = item.createdAt.displayText()

        toggleLiked(item, false)

        val hasReplyContent = hasReplyToComment(item)
        // A reply with no text of its own still shows, holding just the reply prefix.
        val hasTextContent = item.hasTextContent() || hasReplyContent
        stvCommentContent.visibility = if (hasTextContent) View.VISIBLE else View.GONE
        if (hasTextContent) {
            val colorLink = itemView.context.color(R.color.jike_dark_blue)
            val slices = item.toSlices(colorLink).toMutableList()
            if (hasReplyContent) {
                val repliedUser = item.replyToComment.user
                val rSlices = listOf(TextSlice("回复 "),
                        TextSlice(repliedUser.screenName(), UserSliceStyle(colorLink, repliedUser)),
                        TextSlice(": "))
                // Inserted at index 0 so the prefix and replied user's name precede the comment's
                // own slices.
                slices.addAll(0, rSlices)
            }
            stvCommentContent.setSlices(slices)
        }
        picPresenter.bind(item)
    }

    /**
     * Open so subclasses can hide the reply prefix.
     */
    protected open fun hasReplyToComment(comment: Comment) = comment.replyToComment != null

    // with animation the shown state is the flipped one and the item is updated to match
    private fun toggleLiked(post: Comment, animation: Boolean) {
        val liked = post.liked
        val count = post.likeCount
        val res: Int
        // Example: binding a liked comment without animation shows the selected icon; with
        // animation the same liked comment shows the plain icon.
        if (animation != liked) {
            res = R.drawable.ic_comment_like_selected
        } else {
            res = R.drawable.ic_comment_like
        }
        ivLikeIcon.setImageResource(res)

        if (animation) {
            // Unliked with 4 likes gives 5, animated upward; a result of 0 shows an empty string.
            val newCount = (if (liked) -1 else 1) + count
            tvCommentLikeCount.setTextAnimated(if (newCount > 0) newCount.toString() else "", newCount > count)
        } else {
            tvCommentLikeCount.text = if (count > 0) count.toString() else ""
        }
        // Only the animated path changes the item, so binding never alters stored like state.
        if (animation) {
            item.liked = !liked
            item.likeCount += if (!liked) 1 else -1
            GlobalBus.post(CommentLikeEvent(item, rawHost))
            // The toast is shown only when the liked comment is the user's own.
            if (AccountManager.getInstance().isMine(item)) {
                ToastUtils.show()
            }
        }
    }
}
