package com.weltatix.jike.bu.comment.ui

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.common.event.comment.CommentEvent
import app.collections.BaseViewHolder
import com.weltatix.jike.common.slice.UserSliceBuilder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import account.AccountManager
import com.weltatix.jike.global.bus.EventBus
import com.weltatix.jike.global.startLiveOrPersonalPage
import com.weltatix.jike.image.loader.AvatarLoader
import com.weltatix.jike.image.loader.ImageOptions
import com.weltatix.jike.network.api.CommentApi
import com.weltatix.jike.track.AnalyticsLogger
import com.weltatix.jike.track.configSearchReadTrack
import app.page.contentType
import com.weltatix.jike.track.readTrackInfoStr
import com.weltatix.jike.track.trackClickViewUser
import com.weltatix.jike.util.SceneToast
import app.rxlifecycle.bindObservableToView
import com.weltatix.jike.util.mapNonNull
import com.weltatix.jike.view.widget.CollapseTextView
import com.weltatix.jike.view.widget.grid.GridPicItemView
import com.weltatix.jike.view.widget.span.ReplyUserSpan
import com.weltatix.jike.widget.feedback.FadeIn
import com.weltatix.jike.widget.feedback.TouchFeedback
import com.weltatix.jike.widget.view.poptext.PopTextView
import io.belvinor.android.sdk.ktx.content.color
import io.belvinor.android.sdk.ktx.content.dimenPx
import io.belvinor.android.sdk.ktx.content.dip
import io.belvinor.android.sdk.ktx.content.drawable
import io.belvinor.android.sdk.ktx.widget.setDrawableLeft
import io.belvinor.android.widget.slicetext.SliceTextView

open class BaseCommentViewHolder(itemView: View, host: RecyclerHost<*>) :
    BaseViewHolder<Comment>(itemView, host) {

    @BindView(R.id.tv_comment_like_count)
    lateinit var tvCommentLikeCount: PopTextView

    @BindView(R.id.stv_username)
    lateinit var stvUsername: TextView

    @BindView(R.id.ctv_content)
    lateinit var ctvCommentContent: CollapseTextView

    @BindView(R.id.iv_comment_avatar)
    lateinit var ivCommentAvatar: ImageView

    @BindView(R.id.tv_comment_time)
    lateinit var tvCommentTime: TextView

    @BindView(R.id.iv_like_icon)
    lateinit var ivLikeIcon: ImageView

    @BindView(R.id.lay_like_click_area)
    lateinit var layLikeClickArea: View

    @BindView(R.id.lay_comment_container)
    lateinit var layCommentContainer: View

    @BindView(R.id.lay_pic_grid)
    lateinit var layPicGrid: GridPicItemView

    @BindView(R.id.tv_header_pinned)
    lateinit var tvHeaderPinned: TextView

    private lateinit var picPresenter: CommentPicPresenter

    override fun clone(): Any = super.clone()

    override fun initView() {
        super.initView()

        TouchFeedback.addFeedback(
            layLikeClickArea,
            ivLikeIcon,
            FadeIn()
        )

        // 点赞
        ivLikeIcon.clicks()
            .mergeWith(layLikeClickArea.clicks())
            .mapNonNull { item }
            .subscribe { onLikeClicked(this, it) }
        // 点击头像
        ivCommentAvatar.clicks()
            .mapNonNull { item }
            .doOnNext { onAvatarClicked(this, it) }
            .bindObservableToView(ivCommentAvatar)
            .subscribe()
        // A SliceTextView gets its own click handler from UserSliceBuilder in onBindItem, so the
        // plain click listener is attached only to other TextViews.
        if (stvUsername !is SliceTextView) {
            // 点击用户名
            stvUsername.clicks()
                .mapNonNull { item }
                .doOnNext { onUsernameClicked(this, it) }
                .bindObservableToView(stvUsername)
                .subscribe()
        }

        ctvCommentContent.setTag(R.id.slice_text_root_view, itemView)
        picPresenter = object : CommentPicPresenter(layPicGrid) {}

        applyTheme(theme())
        tvHeaderPinned.also {
            val color = it.context.color(R.color.jike_red)
            // mutate() keeps the tint on this drawable copy and leaves other users of the same
            // resource untinted.
            val icon = it.context.drawable(R.drawable.ic_message_stick)
                .mutate().apply {
                    setTint(color)
                }
            it.setDrawableLeft(
                icon,
                it.context.dip(12),
                it.context.dip(2)
            )
            it.setTextColor(color)
        }
    }

    protected open fun theme(): Theme {
        return Theme.default()
    }

    protected open fun applyTheme(theme: Theme) {
        stvUsername.setTextColor(context.color(theme.usernameColor))
        ctvCommentContent.setTextColor(context.color(theme.contentColor))
        layPicGrid.gridPic.strokeColor = theme.strokeColor
        layPicGrid.gridPic.radiusColor = theme.radiusColor
    }

    private fun updateActionVisibility(isVisible: Boolean) {
        // Visibility of tvCommentLikeCount stands for all the like views. Work is skipped when it
        // already matches, so repeated binds do not reset the layout params.
        if ((tvCommentLikeCount.visibility == View.VISIBLE) != isVisible) {
            tvCommentLikeCount.visibility = if (isVisible) View.VISIBLE else View.GONE
            ivLikeIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
            layLikeClickArea.visibility = if (isVisible) View.VISIBLE else View.GONE
            layLikeClickArea.isEnabled = isVisible
            (stvUsername.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // With the like views gone, the username gets a d2 end margin instead of 0.
                marginEnd = if (isVisible) 0 else itemView.context.dimenPx(R.dimen.d2)
            }
        }
    }

    /**
     * 修改点赞数、点赞图标到对应的已赞/未赞状态，以及实际的赞数
     */
    private fun updateLikeState(content: Comment, animPrevious: Boolean) {
        // Read before the item is mutated further down, because both the icon and the count are
        // computed from the pre-toggle values.
        val prevIsLiked = content.liked
        val prevCount = content.likeCount
        ivLikeIcon.setImageResource(
            if (animPrevious != prevIsLiked) {
                R.drawable.ic_content_action_liked
            } else {
                R.drawable.ic_content_action_like
            }
        )
        // When animPrevious is true this is an optimistic toggle: the icon and count already show
        // the state after the click, and the item is flipped below. For example, liked=false and
        // likeCount=3 shows the liked icon and pops "4" upward, then the item becomes liked=true
        // with likeCount 4.
        if (animPrevious) {
            val newCount = if (prevIsLiked) prevCount - 1 else prevCount + 1
            tvCommentLikeCount.popText(
                if (newCount > 0) newCount.toString() else "",
                newCount > prevCount
            )
        } else {
            // A count of zero or less shows empty text instead of "0".
            tvCommentLikeCount.text = if (prevCount > 0) prevCount.toString() else ""
        }

        // onLikeError calls this again with animPrevious=true, which flips the state back. The
        // event is then posted again, and the toast can show again for the user's own comment.
        if (animPrevious) {
            item.liked = !prevIsLiked
            item.likeCount += if (prevIsLiked) -1 else 1
            EventBus.post(CommentEvent(item, rawHost))
            if (AccountManager.get().isMine(item)) {
                SceneToast.show()
            }
        }
    }

    protected fun applyCollapsedAlpha(view: View) {
        // Collapsed comments are drawn at half opacity.
        view.alpha = if (item.collapsed) 0.5f else 1.0f
    }

    override fun onBindItem(oldItem: Comment?, newItem: Comment, position: Int) {
        applyCollapsedAlpha(layCommentContainer)
        // Like actions are hidden for STORY targets and for collapsed comments.
        updateActionVisibility(newItem.targetType != "STORY" && !newItem.collapsed)

        val user = newItem.user
        AvatarLoader.load(
            user,
            ivCommentAvatar,
            ImageOptions.newOpt().apply {
                // theme() is called on every bind; subclasses override it to change the avatar
                // border.
                borderColorRes = theme().avatarBorderColor
            }
        )

        val sliceTextView = stvUsername as? SliceTextView
        if (sliceTextView != null) {
            val sliceBuilder = UserSliceBuilder(newItem.user)
            sliceBuilder.onClick {
                startLiveOrPersonalPage(stvUsername.context, newItem.user)
                newItem.trackClickViewUser()
            }
            sliceBuilder.setTextColor(stvUsername.currentTextColor)
            sliceTextView.setSlices(sliceBuilder.build(sliceTextView))
        } else {
            stvUsername.text = newItem.screenName()
        }

        tvCommentTime.text = newItem.createdAt.formatTime()
        updateLikeState(newItem, false)

        // content
        val isReply = isReply(newItem)
        // A reply is shown even without text, because the "回复 name: " prefix is inserted in front
        // of the content.
        val showContent = newItem.hasTextContent() || isReply
        ctvCommentContent.visibility = if (showContent) View.VISIBLE else View.GONE
        if (showContent) {
            val contentColor = itemView.context.color(R.color.comment_text_reply_color)
            ctvCommentContent.setText(itemView, newItem) {
                if (isReply) {
                    val replyUser = newItem.replyToComment.user
                    val replyBuilder = SpannableStringBuilder().apply {
                        append("回复 ")
                        val nameStr = SpannableStringBuilder(replyUser.screenName())
                        // The span covers only the name. It is exclusive at both ends, so the
                        // surrounding "回复 " and ": " are not styled.
                        nameStr.setSpan(
                            ReplyUserSpan.create(contentColor, replyUser),
                            0,
                            nameStr.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        append(nameStr)
                        append(": ")
                    }
                    // Inserted at index 0 so the reply prefix comes before the comment's own text.
                    insert(0, replyBuilder)
                }
            }
            if (useCompactCollapse()) {
                // Comments with pictures use the smaller pair of collapse limits.
                if (newItem.hasPic()) {
                    ctvCommentContent.enableCollapse(10, 5)
                } else {
                    ctvCommentContent.enableCollapse(16, 8)
                }
            } else {
                ctvCommentContent.disableCollapse()
            }
        }

        picPresenter.bind(newItem)

        tvHeaderPinned.visibility = if (newItem.isPinned) View.VISIBLE else View.GONE
    }

    protected open fun useCompactCollapse() = true

    protected open fun isReply(comment: Comment): Boolean {
        return comment.replyToComment != null
    }

    companion object {
        private fun onAvatarClicked(holder: BaseCommentViewHolder, comment: Comment) {
            startLiveOrPersonalPage(holder.ivCommentAvatar.context, comment.user)
            holder.item.trackClickViewUser()
        }

        /**
         * Forwards to the avatar click, so navigation and tracking behave the same as tapping the
         * avatar.
         */
        private fun onUsernameClicked(holder: BaseCommentViewHolder, comment: Comment) {
            holder.ivCommentAvatar.performClick()
        }

        /**
         * The comment comes from item, so after updateLikeState it already carries the new liked
         * value. The request and the tracked event name both use that post-toggle state.
         */
        private fun onLikeClicked(holder: BaseCommentViewHolder, comment: Comment) {
            holder.updateLikeState(comment, true)
            CommentApi.commentsLike(
                comment.id,
                comment.targetType,
                comment.liked
            )
                .doOnError { e -> holder.onLikeError(e) }
                .bindObservableToView(holder.ivLikeIcon)
                .subscribe({}, {})

            AnalyticsLogger.withTrackable(comment)
                .applyContentInfo {
                    contentId = comment.id()
                    contentType = comment.type().contentType()
                    readTrackInfo = comment.readTrackInfoStr()
                    comment.configSearchReadTrack(this)
                }
                .applyEventInfoByClick(
                    if (comment.liked) {
                        "feed_like_content_click"
                    } else {
                        "feed_unlike_content_click"
                    }
                )
                .track()
        }
    }

    /**
     * Reverts the optimistic toggle made in onLikeClicked by toggling the bound item a second
     * time.
     */
    private fun onLikeError(error: Throwable) {
        updateLikeState(item, true)
    }
}
