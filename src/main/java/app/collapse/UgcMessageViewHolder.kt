/*
 * Binds the header of a UGC message card: avatar, name with icons followed by an action string, a
 * subtitle, POI and distance, follow button, private badge and pin label. Flags on styleType
 * decide which parts appear. Click streams are subscribed once in init and read the message field
 * that bind sets, so avatar and POI taps do nothing before the first bind. Every bind rewrites
 * visibility and styling, because the same views are reused across messages.
 */
package app.collapse

import app.page.trackUserClick
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.view.isVisible
import app.account2.AccountHelper
import avatar.AvatarLoader
import avatar.AvatarOptions
import ui.binding.ScreenshotPostBinding
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.widget.badge.AvatarImageView
import app.core.JikeRouter
import app.core.UgcStyleType
import app.core.formatStyleTime
import app.util.DrawableUtils
import ui.gesture.Dismissible
import io.belvinor.android.widget.slicetext.SliceTextView
import io.reactivex.Observable
import com.jakewharton.rxbinding3.view.clicks
import app.shape.ShapeBackgrounds
import slicetext.TextSlice
import app.theme.color
import app.theme.dipToPx
import app.theme.drawable
import app.user.UserNameWithIcons
import view.setDrawableLeft
import view.takeIfVisible
import view.visibleOrGone

class UgcMessageViewHolder<T : UgcMessage>(
        private val binding: ScreenshotPostBinding,
        private val highlighter: Dismissible?,
        private val styleType: UgcStyleType,
        private val getActionStr: (T) -> String,
        private val onUserInfoClick: () -> Unit
) {

    val avatarView: AvatarImageView
        get() = binding.avatar
    val usernameView: SliceTextView
        get() = binding.sliceText
    val subtitleView: TextView
        get() = binding.title6
    private val poiIconView: View
        get() = binding.icon
    private val userInfoLayout: View
        get() = binding.layoutB
    private val distanceView: TextView
        get() = binding.title1
    private val headerPinnedView: TextView
        get() = binding.title2
    private val pinnedView: TextView
        get() = binding.title3
    private val poiView: TextView
        get() = binding.title4
    private val privateView: TextView
        get() = binding.title5
    /**
     * Null until the first bind; the avatar and POI handlers skip their work while it is null.
     */
    private var message: UgcMessage? = null

    /**
     * Used only to tell list layouts from feed layouts when deciding on the server subtitle.
     */
    private val defaultStyle = styleType.sourceStyleType
    /**
     * Without showFollow there is no holder, and the follow button is never touched.
     */
    private val followHolder = if (styleType.showFollow) FollowButtonHolder(binding.root) else null

    init {
        usernameView.setTag(R.id.container, binding.root)

        avatarView.clicks().subscribe {
            handleAvatarTap(true)
        }

        // The POI text and icon share one handler, which navigates only for an OriginalPost that
        // has a POI with a non-null poiId.
        Observable.merge(
                poiView.clicks(),
                poiIconView.clicks()
        ).subscribe {
            (message as? OriginalPost)?.takeIf { it.hasPoi() }?.let { post ->
                post.poi.poiId?.let {
                    JikeRouter.openPostLocationDetail(poiView.context, it)
                }
            }
        }

        userInfoLayout.clicks().subscribe {
            onUserInfoClick()
        }
    }

    // While the highlighter can be dismissed, the avatar only animates instead of opening the user page.
    private fun handleAvatarTap(isTapUsername: Boolean) {
        if (highlighter?.canDismiss() == true) {
            avatarView.startAnimation(AnimationUtils.loadAnimation(avatarView.context, R.anim.scale_up))
        } else {
            message?.let {
                JikeRouter.openUserPersonal(avatarView.context, it.user)
                // Tracking runs after navigation, and only when a message is bound.
                it.trackUserClick()
            }
        }
    }

    /**
     * Label style for a pinned hashtag.
     */
    private fun pinnedStyleHashtag(view: TextView) {
        // Resetting first stops a background, drawable or padding from a previous bind carrying
        // over to this label.
        resetTextView(view)
        ShapeBackgrounds.fillBuilderWithColor(R.color.layer_overmask)
                .withShadowRadius(4f).applyTo(view)
        view.setTextColor(view.context.color(R.color.dynamic_invert))
        val horizontal = view.context.dipToPx(8)
        val vertical = view.context.dipToPx(2)
        view.setPadding(horizontal, vertical, horizontal, vertical)
    }

    /**
     * Label style for a pinned personal update.
     */
    private fun personalUpdateStyle(view: TextView) {
        resetTextView(view)

        val color = view.context.color(R.color.paint_green)
        val icon = view.context.drawable(R.drawable.ic_stick_stick_t).mutate()
        icon.setTint(color)
        view.setDrawableLeft(icon, view.context.dipToPx(14), view.context.dipToPx(2))
        view.setTextColor(color)
    }

    private fun bindPinStatus(message: T) {
        // Both labels start hidden, so each early return below leaves no pin label shown.
        headerPinnedView.isVisible = false
        pinnedView.isVisible = false

        val pinStatus = message.pinned ?: return
        if (!styleType.enablePin) return

        // When both flags are set, the personal-update label in the header wins and the hashtag
        // label stays hidden.
        if (pinStatus.personalUpdate) {
            personalUpdateStyle(headerPinnedView)
        } else if (pinStatus.hashtag) {
            pinnedStyleHashtag(pinnedView)
        }
    }

    private fun resetTextView(tv: TextView) {
        // Making the view visible here is what reveals a pin label once it is styled.
        tv.isVisible = true
        tv.background = null
        tv.setCompoundDrawables(null, null, null, null)
        tv.setPadding(0, 0, 0, 0)
    }

    fun bind(message: T, sourceRecommendSubtitle: String) {
        this.message = message
        AvatarLoader.load(message.user, avatarView, AvatarOptions())

        // The name slices come first and the action text is appended after them in the same view.
        usernameView.setSlices(mutableListOf<TextSlice>().apply {
            addAll(UserNameWithIcons(message.user).apply {
                setNameColor(usernameView.context.color(R.color.dynamic_normal))
                setOnNameClick { handleAvatarTap(false) }
            }.buildNameAndIcons(usernameView))
            add(TextSlice(getActionStr(message)))
        })

        val scrollingSubtitle = message.scrollingSubtitles.firstOrNull()
        // With no scrolling subtitle, both text and type are empty, so hasSubtitle and isRecommend
        // are both false.
        val (subtitleText, subtitleType) = scrollingSubtitle?.let { it.text to it.type } ?: ("" to "")

        val isRecommend = subtitleType.equals("RECOMMEND", ignoreCase = true)

        // The listItem and listItemPin source styles count as non-feed, which suppresses the
        // server subtitle.
        val isFeed = defaultStyle !in listOf(UgcStyleType.listItem, UgcStyleType.listItemPin)

        val hasSubtitle = styleType.showRecommendSubtitle && subtitleText.isNotEmpty() && isFeed
        val isShowTime = styleType.let { it.showHeaderTimeAndPoi && it.showTime }

        // The text is chosen in this priority: the caller's recommend subtitle, then the server
        // subtitle, then the formatted time. A non-empty sourceRecommendSubtitle still stays
        // hidden when neither hasSubtitle nor isShowTime is true.
        subtitleView.takeIfVisible { hasSubtitle || isShowTime }?.apply {
            if (sourceRecommendSubtitle.isNotEmpty()) {
                text = sourceRecommendSubtitle
                setTextColor(context.color(R.color.text_sub))
            } else if (hasSubtitle) {
                text = subtitleText
                // A RECOMMEND subtitle uses text_sub; any other type uses text_major.
                setTextColor(context.color(if (isRecommend) R.color.text_sub else R.color.text_major))
            } else {
                text = message.createdAt.formatStyleTime(styleType)
                setTextColor(context.color(R.color.text_major))
            }
        }

        // The POI name is set only when the combined visibility check is true. The cast matches,
        // because that check required an OriginalPost.
        listOf(poiIconView, poiView).visibleOrGone {
            styleType.isHeaderPoi && message is OriginalPost && message.hasPoi()
        }.takeIf { it }?.let {
            poiView.text = (message as OriginalPost).poi.name
        }

        // The distance text is filled only when takeIfVisible returns the view, under the same
        // OriginalPost condition.
        distanceView.takeIfVisible {
            styleType.isHeaderPoi && message is OriginalPost && message.hasDistance()
        }?.also { dv ->
            dv.text = (message as OriginalPost).distance
        }

        followHolder?.bind(message)

        // The lock badge is restyled on each bind of a private message.
        privateView.takeIfVisible { message.isPrivate }?.also { view ->
            ShapeBackgrounds.fillBuilderWithColor(R.color.switch_on_border)
                    .withShadowRadius(8f)
                    .applyTo(privateView)

            val lockIcon = DrawableUtils.getTintedDrawable(
                    view.context,
                    R.drawable.icon_lock,
                    view.context.color(R.color.text_major)
            )
            privateView.setDrawableLeft(lockIcon, view.context.dipToPx(12), view.context.dipToPx(4))
        }

        // Pin status is bound last and hides both pin labels before deciding whether to show one.
        bindPinStatus(message)
    }
}
