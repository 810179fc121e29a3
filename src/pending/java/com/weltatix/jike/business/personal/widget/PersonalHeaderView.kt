/*
 * Builds the header of a personal profile page: avatar, name, bio, tags, roles, follow or edit
 * button, chat entry and four stats counters, all inflated from one layout and bound with
 * ButterKnife. A caller passes a UserResponse to bind, which fills the avatar, follow button, user
 * info and stats in that order; bindStats is also public so counts can be refreshed alone.
 * updateScrollAlpha is meant to be called on every scroll change to fade the header's parts. Views
 * in attachedView are resized to match this header whenever its size changes.
 */
package com.weltatix.jike.business.personal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.updateLayoutParams

import butterknife.BindView
import butterknife.ButterKnife

import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.chat.helper.ChatStarter
import com.weltatix.jike.business.picture.model.PictureOption
import com.weltatix.jike.business.picture.ui.AvatarPictureActivity
import com.weltatix.jike.core.da.view.DaLinearLayout
import com.weltatix.jike.core.toast.ToastUtil
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.core.util.ClipboardUtil
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.user.UserResponse
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.getCompatDrawable
import com.weltatix.jike.ktx.common.setIcon
import com.weltatix.jike.ktx.common.updateMargin
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.ui.image.AvatarLoader
import com.weltatix.jike.ui.image.AvatarOptions
import com.weltatix.jike.ui.presenter.FollowPresenter
import com.weltatix.jike.util.CountFormatter
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.view.widget.PersonalPageStatsCountLayout
import com.weltatix.jike.view.widget.RecommendUserHelper
import com.weltatix.jike.view.widget.UserTagView
import com.weltatix.jike.view.widget.UserTopicRoleView
import com.weltatix.jike.widget.effect.AlphaAnimationListener
import com.weltatix.jike.widget.effect.TrackingHelper
import com.weltatix.jike.widget.view.FlowLayout
import com.weltatix.jike.widget.view.ViewStyler
import com.weltatix.jike.widget.view.badge.BadgeImageView

import org.jetbrains.anko.dip

class PersonalHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DaLinearLayout(context, attrs, defStyleAttr) {
    @BindView(R.id.btnFollow)
    lateinit var btnFollow: PersonalFollowButton

    @BindView(R.id.ivAvatar)
    lateinit var ivAvatar: BadgeImageView
    @BindView(R.id.layAvatar)
    lateinit var layAvatar: View

    @BindView(R.id.layChat)
    lateinit var layChat: View

    @BindView(R.id.layInfoContainer)
    lateinit var layInfoContainer: LinearLayout
    @BindView(R.id.layMedalTags)
    lateinit var layMedalTags: FlowLayout

    @BindView(R.id.layPersonalPageStatus)
    lateinit var layPersonalPageStatus: View

    @BindView(R.id.layRecommendUser)
    lateinit var layRecommendUser: LinearLayout
    @BindView(R.id.layRoles)
    lateinit var layRoles: ViewGroup
    @BindView(R.id.layTags)
    lateinit var layTags: FlowLayout

    @BindView(R.id.sclFollowedCount)
    lateinit var sclFollowedCount: PersonalPageStatsCountLayout
    @BindView(R.id.sclFollowingCount)
    lateinit var sclFollowingCount: PersonalPageStatsCountLayout
    @BindView(R.id.sclTopicCreated)
    lateinit var sclTopicCreated: PersonalPageStatsCountLayout
    @BindView(R.id.sclTopicSubscribed)
    lateinit var sclTopicSubscribed: PersonalPageStatsCountLayout

    @BindView(R.id.tvChat)
    lateinit var tvChat: TextView
    @BindView(R.id.tvDescription)
    lateinit var tvDescription: TextView
    @BindView(R.id.tvRelationMessage)
    lateinit var tvRelationMessage: TextView
    @BindView(R.id.tvUsername)
    lateinit var tvUsername: TextView

    /**
     * Views resized to this header's exact width and height on each size change; callers add to
     * this list, and this class never removes from it.
     */
    val attachedView: MutableList<View> = ArrayList()

    //隐藏用户刚关注时弹出的推荐用户。
    var ignoreFollowChange = false


    init {
        orientation = VERTICAL
        // Inflation must come before ButterKnife.bind, or the lateinit fields would find no views
        // and throw on first use.
        View.inflate(context, R.layout.header_personal_page, this)
        ButterKnife.bind(this)
        val margin4 = context.dip(18F)
        tvChat.setIcon(R.drawable.ic_personal_page_chat, margin4, context.dip(4F))
    }

    /**
     * The resize is posted rather than done inline, so the attached views' layout params change
     * after the current layout pass instead of during it.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        post { attachedView.forEach { it.updateLayoutParams { width = w;height = h } } }
    }

    fun bind(response: UserResponse) {
        val user = response.user
        loadAvatar(user)
        bindFollowButton(user)
        bindUserInfo(user, response.relationMessage)
        bindStats(user)
    }

    /**
     * Each part fades over its own distance: the avatar over the status bar height, the recommend
     * row by its bottom, the stats row by its top less 20dp, and every other view by its offset
     * from the info container's top.
     */
    fun updateScrollAlpha(scrollY: Float) {
        setFadeAlpha(layAvatar, scrollY, ViewUtils.getStatusBarHeight())
        setFadeAlpha(layRecommendUser, scrollY, layRecommendUser.bottom)
        setFadeAlpha(tvUsername, scrollY)
        setFadeAlpha(layRoles, scrollY)
        setFadeAlpha(tvDescription, scrollY)
        setFadeAlpha(layMedalTags, scrollY)
        setFadeAlpha(layTags, scrollY)
        setFadeAlpha(tvRelationMessage, scrollY)
        setFadeAlpha(layPersonalPageStatus, scrollY, layPersonalPageStatus.top.minus(context.dip(20)))
    }

    /**
     * Stays fully opaque until half of height is scrolled, then fades linearly to zero. With
     * height 100: scrollY 30 gives 0.7, shown as 1; scrollY 80 gives 0.2, shown as 0.4; scrollY
     * 100 or more gives 0.
     */
    private fun setFadeAlpha(v: View, scrollY: Float, height: Int = v.top + layInfoContainer.top) {
        val alpha = 1 - (scrollY / height).coerceIn(0F, 1F)
        v.alpha = if (alpha > 0.5F) 1F else 2 * alpha
    }

    private fun loadAvatar(user: User) {
        AvatarLoader.load(user, ivAvatar, AvatarOptions.create().apply {
            showBadge = true
            clickable = false
            showBorder = false
            showDecoration = false
            borderWidth = 0
        })
        // The avatar is clickable only when the user has an avatar image with a non-empty picUrl;
        // otherwise only the image is loaded.
        val avatar = user.avatarImage ?: return
        if (avatar.picUrl.isNullOrEmpty()) return
        // The host activity must be an RgGenericActivity, or the cast throws; its current page
        // name is passed into the picture viewer's options.
        RxView.clicks(ivAvatar).subscribe {
            (ActivityUtil.activity(context) as RgGenericActivity<*>).currentPageName()
                .let { Navigator.startActivity(context, PictureOption(avatar, ivAvatar, user.username, it), AvatarPictureActivity::class.java) }
        }
    }

    private fun bindFollowButton(user: User) {
        // Chat is offered only for other users' profiles, and its initial tint follows whether the
        // current user already follows them.
        layChat.visibleIf { !user.isCurrentUser() }?.let { v ->
            updateChatTint(user.following)
            TrackingHelper.attach(v, AlphaAnimationListener())
            RxView.clicks(v).subscribe { ChatStarter.startChat(context, user) }
        }

        // On the user's own profile the follow button becomes an edit button that opens profile
        // editing, and no FollowPresenter is created.
        if (user.isCurrentUser()) {
            //修改按钮
            with(btnFollow) {
                text = ResourceUtils.getString(R.string.edit)
                getCompatDrawable(context, R.drawable.ic_personaltab_activity_answer_white)?.let { setStrokeStyleDrawable(it) }
                clicks().subscribe { Navigator.startEditProfile(context) }
            }
        } else {
            TrackingHelper.attach(btnFollow, AlphaAnimationListener())
            val userRecommendHelper = RecommendUserHelper(layRecommendUser, ivAvatar, btnFollow, layChat, user.username)
            FollowPresenter(btnFollow, user, false).apply {
                // The recommended users row appears only after a successful follow, and not while
                // ignoreFollowChange is set.
                afterFollow { if (it && !ignoreFollowChange) userRecommendHelper.show() }
                // Keeps the chat tint in step with follow state after each follow status update.
                afterUpdate { updateChatTint(it) }
            }
        }
    }

    /**
     * Blue means following; the translucent white is used otherwise.
     */
    private fun updateChatTint(isFollowed: Boolean) {
        ViewStyler.withColor(if (isFollowed) R.color.jike_blue else R.color.white_ar40)
            .radius(Float.MAX_VALUE)
            .applyTo(layChat)
    }

    private fun bindUserInfo(user: User, relationMessage: String?) {
        tvUsername.text = user.screenName()

        tvDescription.visibleIf { !user.bio.isNullOrEmpty() }?.apply {
            text = CountFormatter.format(user.bio)
        }

        // The relation message is hidden for verified users even when one is present.
        tvRelationMessage.visibleIf { !relationMessage.isNullOrEmpty() && !user.isVerified }?.apply {
            text = relationMessage
        }

        // Labels read "me" on the user's own profile and a third-person form otherwise, through
        // getDisplayName.
        sclFollowingCount.setLabel(ResourceUtils.formatString(R.string.followings_of_who, user.getDisplayName()))
        sclFollowedCount.setLabel(ResourceUtils.formatString(R.string.followers_of_who, user.getDisplayName()))

        // Medal tags get their own row only when there are at least two. They are then removed
        // from the user's profileTags, so layTags below shows only the rest. With a single medal
        // tag it stays in the list and appears in the general tag row.
        val medalTags = user.profileTags.asSequence().filter { it.isMedalTag() }.toList()
        layMedalTags.visibleIf { medalTags.size >= 2 }?.apply {
            user.profileTags.removeAll(medalTags)
            removeAllViews()
            medalTags.forEach {
                addView(UserTagView(this@PersonalHeaderView.context).apply {
                    setData(it)
                })
            }
        }

        // Both tag rows clear their children first, so binding again rebuilds them rather than
        // adding duplicates.
        layTags.visibleIf { user.profileTags.isNotEmpty() }?.apply {
            removeAllViews()
            user.profileTags.forEach {
                addView(UserTagView(context).apply {
                    setData(it)
                })
            }
        }

        RxView.longClicks(tvUsername).subscribe {
            // The copy is skipped when this header has no children; otherwise the username text is
            // copied and a toast confirms it.
            val name = if (childCount != 0) tvUsername.text else null
            name?.toString()?.let {
                ClipboardUtil.copy(it)
                ToastUtil.show("昵称已复制")
            }
        }

        // The verification entry, when present, always comes first, ahead of the topic roles.
        layRoles.visibleIf { user.isVerified || user.topicRoles.isNotEmpty() }?.apply {
            removeAllViews()
            if (user.isVerified) {
                addView(UserTopicRoleView(context).apply {
                    setVerifyMessage(user.verifyMessage)
                })
            }
            user.topicRoles.forEachIndexed { index, role ->
                val roleView = UserTopicRoleView(context).apply {
                    setData(role)
                }
                addView(roleView)
                // Every role gets a 5dp top gap except the first one when no verification entry
                // sits above it. For example, a verified user with two roles gives gaps on both
                // role views, and an unverified one gives a gap only on the second.
                if (index != 0 || user.isVerified) {
                    roleView.updateMargin(top = context.dip(5))
                }
            }
        }
    }

    fun bindStats(user: User) {
        // When statsCount is null the stats row's visibility is left as it was and no numbers are
        // set, but the click handlers below are still attached.
        user.statsCount?.let {
            layPersonalPageStatus.visibility = View.VISIBLE
            sclTopicCreated.setNumber(it.topicCreated)
            sclTopicSubscribed.setNumber(it.topicSubscribed)
            sclFollowingCount.setNumber(it.followingCount)
            sclFollowedCount.setNumber(it.followedCount)
        }

        // Each counter logs its analytics event on click, then builds its label from the display
        // name and passes it with the username to fn, which opens the matching list screen.
        fun bindClick(target: View, msg: String, strId: Int, fn: (label: String, username: String) -> Unit) {
            RxView.clicks(target).subscribe {
                Analytics.trackEvent(target.context, msg)
                val label = ResourceUtils.formatString(strId, user.getDisplayName())
                fn(label, user.username)
            }
        }
        bindClick(sclTopicCreated, "profile_page_created_topics",
            R.string.topic_created_of_who) { label, username -> Navigator.startCreatedTopics(context, label, username) }
        bindClick(sclTopicSubscribed, "profile_page_subscribed_topics",
            R.string.topic_subscribed_of_who) { label, username -> Navigator.startSubscribedTopics(context, label, username) }
        // Followers and followings open the same user list screen, told apart only by the request
        // path they pass.
        bindClick(sclFollowedCount, "profile_page_followers",
            R.string.followers_of_who) { label, username -> Navigator.startUserList(context, label, "/userRelation/getFollowerList", username) }
        bindClick(sclFollowingCount, "profile_page_followings",
            R.string.followings_of_who) { label, username -> Navigator.startUserList(context, label, "/userRelation/getFollowingList", username) }
    }

    private fun User.isCurrentUser() = AccountManager.getInstance().isMe(this)

    /**
     * Returns the "me" string for the signed-in user's own profile and thirdPerson() for anyone
     * else; the stats labels use this.
     */
    private fun User.getDisplayName(): String = if (isCurrentUser()) ResourceUtils.getString(R.string.me) else thirdPerson()
}
