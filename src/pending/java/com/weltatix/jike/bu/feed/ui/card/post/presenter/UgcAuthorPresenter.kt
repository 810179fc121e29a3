/*
 * Binds the header of a user post card: avatar, a name line with an action phrase, a subtitle,
 * location and distance, and a pinned marker. The constructor binds the views and wires the click
 * streams once. Each bind call stores the message in lastMessage, which the avatar and location
 * click handlers read later, and then redraws every header view from that message and the
 * StyleType flags. Pinned styling runs last, after the optional UgcExtraPresenter has bound.
 */
package com.weltatix.jike.bu.feed.ui.card.post.presenter

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import butterknife.BindView
import butterknife.ButterKnife

import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.app.slice.UserSliceBuilder
import com.weltatix.jike.bu.personalupdate.ui.AuthorHost
import com.weltatix.jike.content.ContentUtils
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.StyleType
import com.weltatix.jike.global.timeAgo
import com.weltatix.jike.image.avatar.AvatarLoader
import com.weltatix.jike.image.avatar.ImageOptions
import com.weltatix.jike.widget.view.FollowActions

import io.belvinor.android.log.logError
import io.belvinor.android.sdk.ktx.resource.color
import io.belvinor.android.sdk.ktx.resource.dp
import io.belvinor.android.sdk.ktx.resource.drawable
import io.belvinor.android.sdk.ktx.view.setStartDrawable
import io.belvinor.android.sdk.ktx.view.visibleAllIf
import io.belvinor.android.sdk.ktx.view.visibleIf
import io.belvinor.android.widget.slicetext.Slice
import io.belvinor.android.widget.slicetext.SliceTextView

import io.reactivex.Observable

/**
 * getActionStr supplies the phrase shown after the user name. authorHost may be null, and then
 * avatar taps always open the user.
 */
class UgcAuthorPresenter<T : UgcMessage>(
    private val rootView: View,
    private val authorHost: AuthorHost?,
    private val styleType: StyleType,
    private val getActionStr: (T) -> String,
    private val onUserInfoClick: () -> Unit
) {

    @BindView(R.id.ivAvatar)
    lateinit var ivAvatar: ImageView

    @BindView(R.id.stvUsername)
    lateinit var stvUsername: SliceTextView

    @BindView(R.id.tvSubtitle)
    lateinit var tvSubtitle: TextView

    @BindView(R.id.ivPoi)
    lateinit var ivPoi: View

    @BindView(R.id.tvPoi)
    lateinit var tvPoi: TextView

    @BindView(R.id.tvDistance)
    lateinit var tvDistance: TextView

    @BindView(R.id.layUserInfo)
    lateinit var layUserInfo: View

    @BindView(R.id.tvPinned)
    lateinit var tvPinned: TextView

    /**
     * Set at the start of every bind, even when the user turns out to be null. Until the first
     * bind it is null, so avatar and location taps do nothing.
     */
    private var lastMessage: UgcMessage? = null
    /**
     * Computed once. bind compares it against the plain and simple styles to decide whether the
     * scrolling subtitle may show.
     */
    private val baseStyle = styleType.baseStyle()

    /**
     * Looked up on first use and then cached. It is null when the layout has no tvExtra or it is
     * not a TextView, so every use goes through ?.
     */
    private val extraViewLazy by lazy {
        rootView.findViewById<View>(R.id.tvExtra) as? TextView
    }

    /**
     * Created only when the style has extra info; otherwise bind skips it.
     */
    private val extraHelper: UgcExtraPresenter? = if (styleType.hasExtraInfo()) UgcExtraPresenter(rootView) else null

    /**
     * ButterKnife.bind must run first, because it assigns the lateinit views used below, and
     * reading them earlier throws.
     */
    init {
        ButterKnife.bind(this, rootView)
        stvUsername.setTag(R.id.layPost, rootView)
        ivAvatar.clicks().subscribe { onAvatarClick() }
        Observable.merge(tvPoi.clicks(), ivPoi.clicks())
            .subscribe {
                onPoiClick()
            }
        layUserInfo.clicks().subscribe { onUserInfoClick.invoke() }
    }

    /**
     * On an author page, a tap only shakes the avatar and returns. Otherwise it opens the last
     * bound message's user, preferring the user zone, and reports the author click.
     */
    private fun onAvatarClick() {
        authorHost?.let {
            if (it.isAuthorPage()) {
                ivAvatar.startAnimation(AnimationUtils.loadAnimation(ivAvatar.context, R.anim.shake))
                return
            }
        }
        lastMessage?.apply {
            Navigator.openUser(this@UgcAuthorPresenter.ivAvatar.context, this.user, preferUserZone = true)
            ContentUtils.onAuthorClick(this)
        }
    }

    /**
     * Opens the place only for an OriginalPost that has a POI. Any other message, or a post
     * without a POI, leaves the tap with no effect.
     */
    private fun onPoiClick() {
        ((lastMessage as? OriginalPost)?.let { post ->
            if (post.hasPoi()) {
                post
            } else {
                null
            }
        })?.let { it.poi.poiId }?.let {
            Navigator.openPoi(tvPoi.context, it)
        }
    }

    private fun extraView() = extraViewLazy

    /**
     * Clears any background, drawables or padding left by the other pinned style in an earlier
     * bind, and makes the view visible again.
     */
    private fun resetView(view: TextView) {
        view.isVisible = true
        view.background = null
        view.setCompoundDrawables(null, null, null, null)
        view.setPadding(0, 0, 0, 0)
    }

    /**
     * Hashtag pin: a white background with radius 4, dark text, and padding of 8dp left and right
     * and 2dp top and bottom.
     */
    private fun styleHashtag(view: TextView) {
        resetView(view)

        FollowActions.ofColor(R.color.jike_white)
            .radius(4f)
            .applyTo(view)
        view.setTextColor(view.context.color(R.color.jike_text_dark))
        view.setPadding(view.context.dp(8), view.context.dp(2), view.context.dp(8), view.context.dp(2))
    }

    /**
     * Drawable.mutate keeps the tint from reaching other users of the same icon resource.
     */
    private fun stylePersonalUpdate(view: TextView) {
        resetView(view)

        val color = view.context.color(R.color.jike_primary)
        view.context.drawable(R.drawable.ic_message_stick).mutate().apply {
            setTint(color)
        }.let {
            view.setStartDrawable(it, view.context.dp(12), view.context.dp(2))
        }
        view.setTextColor(color)
    }

    /**
     * Both pin views are hidden first, so a message without a pin, or a style that hides pins,
     * leaves neither of them showing.
     */
    private fun updatePinned(message: T) {
        extraView()?.isVisible = false
        tvPinned.isVisible = false
        val pinned = message.pinned
        if (!styleType.showPinned() || null == pinned) {
            return
        }

        when {
            // when takes only the first true branch, so a pin flagged as both personalUpdate and
            // hashtag gets the personal-update style. With no tvExtra, such a pin shows nothing.
            pinned.personalUpdate -> extraView()?.let { stylePersonalUpdate(it) }
            pinned.hashtag -> styleHashtag(tvPinned)
        }
    }

    /**
     * A non-empty sourceRecommendSubtitle wins over both the scrolling subtitle and the time.
     */
    fun bind(message: T, sourceRecommendSubtitle: String) {
        lastMessage = message
        // Returns after logging and leaves the views as the previous bind left them.
        if (message.user == null) {
            logError(throwable = IllegalStateException("user message ${message.id} ${message.type()} user is null"))
            return
        }

        AvatarLoader.load(message.user, ivAvatar, ImageOptions.newBuilder().showLive().build())

        stvUsername.setSlices(mutableListOf<Slice>().apply {
            addAll(UserSliceBuilder(message.user).apply {
                textColor(stvUsername.context.color(R.color.jike_text_name))
                // Tapping the name delegates to the avatar click, so it follows the same
                // author-page rule.
                onClick { ivAvatar.performClick() }
            }.build(stvUsername))
            add(Slice(getActionStr(message)))
        })

        // subtitle
        val subtitleEntry = message.scrollingSubtitles.firstOrNull()?.let { it.text to it.type }
        // With no scrolling subtitle, both parts are empty, so isRecommend and showSubtitle are
        // both false.
        val (subtitleText, type) = subtitleEntry ?: ("" to "")
        val isRecommend = type.equals("RECOMMEND", true)

        val notHiddenStyle =
            !arrayOf(StyleType.plainStyle(), StyleType.plainStyle(), StyleType.simpleStyle()).asList().contains(baseStyle)
        val showSubtitle = styleType.showScrollingSubtitle() && subtitleText.isNotEmpty() && notHiddenStyle
        val showTime = styleType.showTime() && styleType.showHeaderTime()
        // Example: with an empty recommend text, a first subtitle of type "recommend" (case is
        // ignored) with text "x", and showSubtitle true, the view shows "x" in the level-three
        // color. With no subtitles but showTime true, it shows the time in grey.
        tvSubtitle.visibleIf { showSubtitle || showTime }?.apply {
            // 优先显示 推荐文案
            if (sourceRecommendSubtitle.isNotEmpty()) {
                text = sourceRecommendSubtitle
                setTextColor(context.color(R.color.colorJikeLevelThreeTitle))
            } else if (showSubtitle) {
                text = subtitleText
                setTextColor(context.color(if (isRecommend) R.color.colorJikeLevelThreeTitle else R.color.jike_text_grey))
            } else {
                text = message.createdAt.timeAgo(styleType)
                setTextColor(context.color(R.color.jike_text_grey))
            }
        }

        // poi
        listOf(ivPoi, tvPoi).visibleAllIf {
            // The name is set only when both views were made visible, and that same check makes
            // the cast to OriginalPost succeed.
            styleType.showLocation() && message is OriginalPost && message.hasPoi()
        }.takeIf { it }?.let {
            tvPoi.text = (message as OriginalPost).poi.name
        }

        // The cast below runs only when the view is shown, and the same check guarantees it is an
        // OriginalPost.
        tvDistance.visibleIf { styleType.showLocation() && message is OriginalPost && message.hasDistance() }
            ?.apply {
                text = (message as OriginalPost).distance
            }

        // pinned
        extraHelper?.bind(message)
        // Runs after extraHelper.bind, so its hide-then-style decides what it sets on the pin
        // views last.
        updatePinned(message)
    }
}
