/*
 * Renders one comment row in a feed list and wires its taps. initialize runs once per holder and
 * subscribes the like, gift, avatar and name clicks. Each click is resolved to whichever comment
 * is bound at that moment, so bindItem can rebind rows without subscribing again. bindItem fills
 * the avatar, name, time, like state, content with an optional reply prefix, pictures, pinned
 * label, gift count and author-liked badge. It also hides the like actions for story comments and
 * collapsed comments. A like updates the views first and then sends the request through
 * ResourceApi.
 */
package comment.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import avatar.AvatarBorder
import avatar.AvatarLoader
import avatar.AvatarOptions
import view.setDrawableLeft
import view.takeIfVisible
import app.user.UserNameWithIcons
import com.ralrero.jike.proto.ContentType
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.widget.badge.AvatarImageView
import com.weltatix.jike.library.widget.like.LottieLikeView
import com.weltatix.jike.library.widget.view.poptext.PopTextView
import com.weltatix.jike.view.widget.CollapseTextView
import com.weltatix.jike.view.widget.grid.GridPicItemView
import animation.DecorationUtils
import animation.ScaleAnimation
import app.util.DrawableUtils
import io.belvinor.android.widget.slicetext.SliceTextView
import com.jakewharton.rxbinding3.view.clicks
import app.gift2.GiftPanelLauncher
import app.collections.FeedHost
import app.page.TrackBuilder
import app.page.trackCommentLike
import app.page.trackUserClick
import app.shape.ShapeBackgrounds
import app.api.ResourceApi
import app.ui.holder2.ItemExposureHolder
import app.theme.color
import app.theme.dipToPx
import app.theme.drawable
import app.theme.getDimen
import app.rxlifecycle.bindObservableToView
import app.rxlifecycle.flatMapNullable
import app.account2.AccountHelper
import app.core.JikeRouter
import app.toast.EmojiToast

open class CommentViewHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<Comment>(itemView, host) {
    /**
     * Every view is null here, and a subclass overrides the ones its layout has; each use below
     * goes through a null-safe call, so views that are absent are skipped.
     */
    protected open val likeClickArea: View? = null
    protected open val likeCountView: PopTextView? = null
    protected open val likeView: LottieLikeView? = null
    protected open val nameText: TextView? = null
    protected open val timeText: TextView? = null
    protected open val avatarView: AvatarImageView? = null
    protected open val contentText: CollapseTextView? = null
    protected open val gridPicView: GridPicItemView? = null
    protected open val itemContainer: View? = null
    protected open val pinnedLabel: TextView? = null
    protected open val endowIcon: ImageView? = null
    protected open val endowCountView: PopTextView? = null
    protected open val giftClickArea: View? = null
    protected open val giftIcon: View? = null
    protected open val authorLikedBadge: View? = null
    /**
     * Read once in initialize for colours and again on every bind for the avatar border.
     */
    protected open val theme: CommentItemTheme
        get() = CommentItemTheme.DEFAULT

    /**
     * Created in initialize only when gridPicView exists; otherwise bindItem skips picture
     * binding.
     */
    private var gridPicHolder: CommentPicHolder? = null

    /**
     * Decides whether ReplyPrefixAppender adds a reply hint and whether the content view shows
     * when the comment has no text.
     */
    protected open fun hasReplyTarget(comment: Comment): Boolean = comment.replyToComment != null

    override fun initialize() {
        super.initialize()

        // init animation
        likeClickArea?.takeIf { likeView != null }?.let { area ->
            DecorationUtils.bindAnimation(area, likeView!!, ScaleAnimation())
        }
        // As with the like area above, the scale animation is bound only when both the tap target
        // and the animated icon exist, which is what makes the !! hold.
        giftIcon?.takeIf { endowIcon != null }?.let { area ->
            DecorationUtils.bindAnimation(area, endowIcon!!, ScaleAnimation())
        }


        // Taps on the icon and on its wider click area feed one stream, so both run onLikeClick.
        likeView?.let { view ->
            // bind like action
            val likeRx = view.clicks()
                    .mergeWith(likeClickArea?.clicks())
            // Each tap is mapped to the currently bound item, and the subscription is tied to the
            // view's lifecycle.
            likeRx.flatMapNullable { item }
                    .bindObservableToView(view).subscribe { onLikeClick(it) }
        }


        // The gift stream is wired only when giftClickArea exists; giftIcon taps are merged in.
        giftClickArea?.let { view ->
            // bind gift action
            val likeRx = view.clicks()
                    .mergeWith(giftIcon?.clicks())
            likeRx.flatMapNullable { item }
                    .bindObservableToView(view).subscribe { onGiftClick(view, it) }
        }


        avatarView?.let { view ->

            // bind avatar action
            view.clicks().flatMapNullable { item }
                    .doOnNext { openUserProfile(it) }
                    .bindObservableToView(view)
                    .subscribe()
        }

        // A SliceTextView name gets its own click handler in bindItem through UserNameWithIcons,
        // so the plain-text forwarding is set up only for other text views.
        if (nameText !is SliceTextView) {
            nameText?.let { view ->

                // bind user name action
                view.clicks().flatMapNullable { item }
                        .doOnNext { clickAvatar(it) }
                        .bindObservableToView(view)
                        .subscribe()
            }
        }
        // Stores the row view under the tag_collapse_text_parent key on the collapse text view.
        contentText?.setTag(R.id.tag_collapse_text_parent, itemView)
        gridPicView?.let { view ->
            gridPicHolder = GridPicHolder(view, this)
        }


        // Colours are applied only here, so the theme must be available when initialize runs;
        // bindItem does not reapply them.
        applyTheme(theme)

        // tv tag
        pinnedLabel?.let { view ->
            val tintColor = view.context.color(R.color.jike_theme)
            // mutate() keeps the tint from leaking into other users of the same drawable.
            view.context.drawable(R.drawable.ic_stick_stick_t)
                    .mutate()
                    .apply { setTint(tintColor) }
                    .also { d ->
                        view.setDrawableLeft(d, view.context.dipToPx(12), view.context.dipToPx(2))
                    }
            // The label text uses the same tint as its icon.
            view.setTextColor(tintColor)
        }

        //iv tag
        authorLikedBadge?.let { view ->
            ShapeBackgrounds.fillBuilderWithColor(R.color.jike_color_text_main)
                    .withShadowRadius(6f)
                    .applyTo(view)
        }

    }

    /**
     * apply theme changes for item view holder
     */
    protected open fun applyTheme(theme: CommentItemTheme) {
        // update user name color
        nameText?.setTextColor(itemContext.color(theme.usernameTextColor))

        // update content color
        contentText?.setTextColor(itemContext.color(theme.contentTextColor))

        // update stroke of post pic view.
        gridPicView?.gridPic?.setStrokeColor(theme.dividerColor)
        // use item background color as the radius color.
        gridPicView?.gridPic?.setRadiusColor(theme.backgroundColor)

    }

    // shows or hides the like actions and adjusts the user name margin accordingly
    private fun updateActionVisibility(visible: Boolean) {
        // likeCountView's visibility serves as the stored state, so repeated binds with the same
        // value skip the layout change; if likeCountView is null the comparison is always true and
        // the block runs on every bind.
        if (likeCountView?.isVisible != visible) {
            likeCountView?.isVisible = visible
            likeView?.isVisible = visible
            likeClickArea?.isVisible = visible
            likeClickArea?.isEnabled = visible
            (nameText?.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.marginEnd = if (visible) 0 else itemView.context.getDimen(R.dimen.comment_name_end_margin)
            }
        }
    }

    private fun onLikeClick(comment: Comment) {
        toggleLike(comment)
    }

    private fun onGiftClick(view: View, comment: Comment) {

        // Returns before opening the panel and before tracking, so a tap on your own comment does
        // nothing.
        if (AccountHelper.instance.isMe(comment.user)) {
            // can't do gift action with self.
            return
        }

        // 打开礼物面板
        GiftPanelLauncher.showMessageGift(itemContext, comment)

        // The click is tracked after the panel is launched, with the comment id and the COMMENT
        // content type.
        TrackBuilder.fromView(view)
            .clickEvent("comment_gift_click")
            .contentInfo {
                contentId = comment.id()
                contentType = ContentType.COMMENT
            }
            .track()
    }

    private fun openUserProfile(comment: Comment) {
        JikeRouter.openUserPersonal(itemContext, comment.user)
        item?.trackUserClick()
    }

    /**
     * A name tap performs an avatar click, so it reaches openUserProfile through the avatar
     * stream.
     */
    private fun clickAvatar(comment: Comment) {
        avatarView?.performClick()
    }

    /**
     * The new state is derived from the comment's current values; e.g. liked=false with
     * likeCount=3 gives liked=true and 4, shown as "4"; an unlike from 1 gives 0, shown as an
     * empty string.
     */
    private fun toggleLike(comment: Comment) {
        val liked = !comment.liked
        val likeCount = comment.likeCount + if (liked) 1 else -1

        // update display.
        likeCountView?.showText(likeCount.formatLikeCount(), liked)
        // Passing true here animates the change, unlike the false used when binding.
        likeView?.setLiked(liked, true)
        comment.trackCommentLike(liked)

        // The request starts after the display has already changed, and nothing waits for its
        // result.
        ResourceApi
            .likeComment(comment, liked)
            .subscribe()

        // Shows the smile toast only when you like your own comment, not when you unlike it.
        if (AccountHelper.instance.isMine(comment) && liked) {
            EmojiToast.showSmile(itemContext)
        }

        // When the current user wrote the content being commented on, their like is also the
        // author's like, so the badge flag changes locally.
        if (AccountHelper.instance.isMyId(comment.targetAuthorId)) {
            comment.isAuthorLiked = liked
            updateAuthorLikedBadge(comment)
        }
    }

    private fun updateAuthorLikedBadge(comment: Comment) {
        // The badge is shown only when the author liked the comment and it isn't collapsed;
        // otherwise it is GONE.
        authorLikedBadge?.visibility = if (comment.isAuthorLiked && !comment.collapsed) View.VISIBLE else View.GONE
    }

    /**
     * When false, bindItem resets the content line limits instead of setting them.
     */
    protected open val isCollapsible: Boolean
        get() = true

    protected fun updateCollapseAlpha(view: View) {
        // A collapsed comment is drawn at half opacity.
        view.alpha = if (item?.collapsed == true) .5f else 1f
    }

    override fun bindItem(comment: Comment?, newItem: Comment, payloads: Int) {
        itemContainer?.apply {
            updateCollapseAlpha(this)
        }

        // update visibility for actions that are meaning less to story comment.
        updateActionVisibility(newItem.targetType != "STORY" && !newItem.collapsed)

        // The border is coloured from the theme, and theme.showStoryCircle decides whether it is
        // shown.
        avatarView?.let { view ->
            AvatarLoader.load(newItem.user, view, AvatarOptions(
                    showBorder = theme.showStoryCircle,
                    border = AvatarBorder(color = itemContext.color(theme.avatarBorderColor))))
        }

        nameText?.let { view ->
            if (view is SliceTextView) {
                val union = UserNameWithIcons(newItem.user)
                // This handler does the same as openUserProfile: it opens the profile and tracks
                // the user click.
                union.setOnNameClick { JikeRouter.openUserPersonal(itemView.context, newItem.user);newItem.trackUserClick() }

                // text color of comment user name
                nameText?.currentTextColor?.let { union.setNameColor(it) }
                view.setSlices(union.buildNameAndIcons(view))
            } else {
                view.text = newItem.screenName()
            }
        }

        timeText?.text = newItem.createdAt.formatTime()
        likeView?.setLiked(newItem.liked, false)
        likeCountView?.setText(newItem.likeCount.formatLikeCount())
        val hasReplyTarget = hasReplyTarget(newItem)
        // A reply with no text still shows the content view, because the reply prefix supplies
        // visible text.
        val showContent = newItem.hasTextContent() || hasReplyTarget
        val modifier = if (showContent) {
            val replyPrefixAppender = ReplyPrefixAppender(hasReplyTarget, newItem, itemView.context.color(R.color.jike_color_content_text_emphasis))
            if (isCollapsible) {
                // Comments with pictures get the smaller limits (10, 5) instead of (16, 8), since
                // the grid takes space below.
                if (newItem.hasPic()) {
                    contentText?.setLineLimits(10, 5)
                } else {
                    contentText?.setLineLimits(16, 8)
                }
            } else {
                contentText?.resetLineLimits()
            }
            replyPrefixAppender
        } else null

        // Bound even when hidden; a null modifier means no reply prefix is inserted.
        contentText?.bind(itemView, newItem, modifier)

        contentText?.isVisible = showContent

        gridPicHolder?.bindComment(newItem)

        pinnedLabel?.isVisible = newItem.isPinned

        // The block runs only when takeIfVisible hands back the area, after checking that
        // endowCount is positive and the comment isn't collapsed.
        giftClickArea?.takeIfVisible(block = EndowVisibilityCheck(newItem))?.let { area ->
            val dColor = if (newItem.endowed) R.color.jike_color_active else R.color.jike_color_text_tertiary
            endowCountView?.setText(newItem.endowCount.toString())
            endowIcon?.setImageDrawable(DrawableUtils.getTintedDrawable(itemContext, R.drawable.ic_endow_small, itemContext.color(dColor)))
        }

        // Recomputed on every bind, so a recycled row never keeps the badge from a previous
        // comment.
        updateAuthorLikedBadge(newItem)
    }
}
