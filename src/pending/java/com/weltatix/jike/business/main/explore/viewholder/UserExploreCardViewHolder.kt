/*
 * Renders a user explore card: background, avatar, name, follower line, intro, gender badge,
 * distance tag, a list of the user's posts, and a follow button. bindEvents wires the card and
 * share clicks once, and they read the currently bound `item` when clicked. A card tap opens the
 * user, tracks "view_user" and calls onItemClick. bindData draws each item and picks the button
 * behaviour. For the signed-in account, the button shows the go_see text and forwards to the card
 * click. For anyone else, a FollowPresenter is built whose click action also performs the card
 * click.
 */
package com.weltatix.jike.business.main.explore.viewholder

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.main.explore.widget.UserPostsLayout
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.data.server.meta.explore.UserExploreCard
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.ifAvailable
import com.weltatix.jike.ui.image.AvatarLoader
import com.weltatix.jike.ui.image.AvatarOptions
import com.weltatix.jike.ui.presenter.FollowPresenter
import com.weltatix.jike.view.widget.FollowButton
import com.weltatix.jike.widget.animation.AlphaAnimationListener
import com.weltatix.jike.widget.animation.setAnimationListener
import com.weltatix.jike.widget.view.ViewStyler

class UserExploreCardViewHolder(view: View, host: RecyclerHost<*>) : BaseCardViewHolder<UserExploreCard>(view, host) {

    @BindView(R.id.btn_follow)
    lateinit var btnFollow: FollowButton

    @BindView(R.id.iv_background)
    lateinit var ivBackground: ImageView

    @BindView(R.id.iv_avatar)
    lateinit var ivAvatar: ImageView

    @BindView(R.id.iv_gender)
    lateinit var ivGender: ImageView

    @BindView(R.id.tv_username)
    lateinit var tvUsername: TextView

    @BindView(R.id.tv_info)
    lateinit var tvInfo: TextView

    @BindView(R.id.tv_brief_intro)
    lateinit var tvBriefIntro: TextView

    @BindView(R.id.iv_share)
    lateinit var ivShare: View

    @BindView(R.id.lay_message_container)
    lateinit var layMessageContainer: UserPostsLayout

    @BindView(R.id.tv_distance)
    lateinit var tvDistance: TextView

    /**
     * Assigned only when the card shows another user, with a new presenter on each such bind.
     */
    private var presenter: FollowPresenter? = null

    override fun bindEvents() {
        super.bindEvents()
        btnFollow.setAnimationListener(AlphaAnimationListener())

        RxView.clicks(itemView).subscribe {
            Navigator.startUser(context(), item.user)
            Analytics.track(item, "view_user")
            onItemClick()
        }
        RxView.clicks(ivShare).subscribe {
            // Sharing passes the username together with a Bundle that holds the card's id and
            // type.
            Navigator.shareUser(context(), item.user.username, Bundle().apply {
                putString("target_id", item.id())
                putString("target_type", item.type())
            })
        }

        //distance tag
        ViewStyler.background(R.color.yellow).corner(4f).applyTo(tvDistance)
    }

    override fun bindData(previous: UserExploreCard?, item: UserExploreCard, position: Int) {
        layMessageContainer.setMessages(item.posts)
        item.user.let { user ->
            user.backgroundImage?.let { bg ->
                GlideRequests.with(context()).load(bg.picUrl).preload()
                // The picture is preloaded and then loaded center-cropped; when the user has no
                // backgroundImage, nothing is loaded here.
                GlideRequests.with(context())
                        .load(bg.picUrl)
                        .centerCrop()
                        .placeholder(R.color.image_placeholder)
                        .fadeIn()
                        .into(ivBackground)
            }
            AvatarLoader.load(user, ivAvatar, AvatarOptions.create().withCircle().withBorder().withPlaceholder())
            tvUsername.text = user.screenName()
            // The followed count, then a literal phrase ending in the user's thirdPerson() text.
            tvInfo.text = "${user.statsCount.followedCount} 人关注了${user.thirdPerson()}"
            // Newlines become spaces so a multi-line intro reads as one run of text.
            tvBriefIntro.text = user.briefIntro.replace("\n", " ")

            // The own-account branch also subscribes to btnFollow.clicks() and forwards each click
            // to the card's click.
            if (AccountManager.get().isMe(item.user)) {
                btnFollow.setButtonText(context().getString(R.string.go_see), true)
                btnFollow.clicks().subscribe {
                    itemView.performClick()
                }
            } else {
                btnFollow.setFollowedText(context().getString(R.string.go_see))
                btnFollow.setNotFollowText("关注" + user.thirdPerson())
                presenter = object : FollowPresenter(btnFollow, item.user, false) {
                    // The override returns a lambda that performs the card click and yields
                    // performClick's Boolean result.
                    override val clickAction: () -> Boolean
                        get() {
                            return { itemView.performClick() }
                        }
                }
            }

            // genderIndex 0 gives the male icon on jike_blue, 1 gives the female icon on pink, and
            // any other value gives null.
            val genderType = when (user.genderIndex()) {
                0 -> Pair(R.drawable.ic_discovertab_card_male, R.color.jike_blue)
                1 -> Pair(R.drawable.ic_discovertab_card_female, R.color.pink)
                else -> null
            }
            // ifAvailable gets genderType != null as its condition; the block loads the icon
            // through Glide and applies the colour as a background with a corner of 4.
            ivGender.ifAvailable { genderType != null }?.let { view ->
                genderType!!.let {
                    GlideRequests.with(context()).load(it.first).into(view)
                    ViewStyler.background(it.second).corner(4f).applyTo(ivGender)
                }
            }

            // The distance text is set only when item.distance is neither null nor empty, with the
            // same ifAvailable pattern.
            tvDistance.ifAvailable { !item.distance.isNullOrEmpty() }?.let {
                tvDistance.text = item.distance
            }

        }
    }
}
