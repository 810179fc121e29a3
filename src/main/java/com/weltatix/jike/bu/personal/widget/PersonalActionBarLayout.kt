/*
 * Runs the top bar of a profile page: the avatar, name, follow button, back, share and more
 * buttons, and a row of recent respects. setup(main) fixes self mode and shows the more button
 * before any user is known. setUser(user) binds the user, asks whether the user is blocked, and
 * only then sets up the more button for another user's profile. The more button opens settings in
 * self mode and otherwise a bottom sheet whose block and mute items change local state and post
 * bus events. setUserInfoVisible fades the avatar and name group, which setUser keeps at alpha
 * zero until then.
 */
package com.weltatix.jike.bu.personal.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.account2.AccountHelper
import app.view.animation.ViewAnimations
import app.api.RelationApi
import app.api.RespectApi
import avatar.AvatarLoader
import avatar.AvatarOptions
import ui.binding.FollowRespectBinding
import app.message.BlockUserEvent
import app.common.BusManager
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.bu.debug.ui.DebugActivity
import com.weltatix.jike.bu.personal.xmas.XmasProfileView
import com.weltatix.jike.business.setting.ui.ParticularUserSettingFragment
import com.weltatix.jike.component.user.follow.FollowController
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.user.RespectListResponse
import com.weltatix.jike.view.widget.popuptip.PopupTip
import ui.dialog.ProfileDialogs
import xmas.XmasHelper
import app.user3.UserLogin
import route.Navigator
import app.rxlifecycle.bindObservableToView
import app.media.Services
import app.shape.ShapeBackgrounds
import app.share5.ShareActions
import app.core.JikeRouter
import app.homepage.sheet.BottomMenuBuilder
import app.homepage.sheet.showBottomSheet
import app.homepage.sheet.showHomePageSheet
import app.init.ServiceRegistry
import envhost.ApiEnvs
import app.page.TrackBuilder
import app.user.UserNameWithIcons
import app.util.AndroidUtil
import app.util.ContextUtils
import app.util.ViewBinder
import app.util.setTintedImageResource
import view.takeIfVisible
import kotlin.math.min

class PersonalActionBarLayout : ConstraintLayout {

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    /**
     * Inflates the binding into this layout before collecting views, because collectUserInfoViews
     * reads the binding.
     */
    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i) {
        binding = ViewBinder.inflate(FollowRespectBinding::class.java, context, this, true)
        collectUserInfoViews()
    }

    private val binding: FollowRespectBinding

    /**
     * Replaced on every setUser call, and null when the profile is the signed-in user's own.
     */
    private var followController: FollowController? = null
    /**
     * Set by setup; when true the more button opens settings instead of the action menu.
     */
    private var selfMode = false
    private var popupTip: PopupTip? = null
    private var xmasEnabled = false
    /**
     * Taken from the isBlocking query and flipped after each successful block update; it chooses
     * the block item's label and the direction of the next toggle.
     */
    private var blocked = false
    /**
     * Assigned only outside edit mode; setUser and setUserInfoVisible both read it.
     */
    private lateinit var userInfoGroup: List<View>
    /**
     * The last value passed to setUserInfoVisible; while false, setUser hides the info views.
     */
    private var userInfoVisible = false

    private fun collectUserInfoViews() {
        if (isInEditMode) {
            return
        }
        userInfoGroup = listOf(
            binding.avatar,
            binding.sliceText,
            binding.nameText
        )
    }

    fun setXmasEnable(enable: Boolean) {
        xmasEnabled = enable
    }

    /**
     * Calling updateMoreButton(null) shows the more button only in self mode. The view returned by
     * takeIfVisible, if any, becomes a back button that finishes the hosting activity.
     */
    fun setup(main: Boolean) {
        selfMode = main
        updateMoreButton(null)
        val viewToDismiss = binding.firstImage.takeIfVisible { !main }
        viewToDismiss?.apply {
            setOnClickListener { ContextUtils.getActivity(context).finish() }
            setTintedImageResource(R.drawable.ic_bar_navbar_back_t, R.color.deep_blue_grey)
        }

        ShapeBackgrounds.applyCircle(binding.divider, R.color.color_orange_divider)
    }

    @SuppressLint("SetTextI18n")
    fun setUser(user: User) {
        // Chooses the more icon, whether the share button appears and whether a follow controller
        // is built.
        val self = AccountHelper.instance.isMe(user)
        binding.secondImage.setTintedImageResource(if (self) R.drawable.ic_personal_top_more else R.drawable.ic_more_horizontally_2, R.color.deep_blue_grey)

        // Receives the block status. For the signed-in user's own profile it only reveals the
        // share button; for others it installs the more button with this user so the menu can act
        // on them.
        fun onFollow(isBlocking: Boolean) {
            blocked = isBlocking
            if (self) {
                binding.thirdImage.visibility = View.VISIBLE
            } else {
                updateMoreButton(user)
            }
        }

        binding.thirdImage.clicks().subscribe { openShareProfile(user) }

        if (AccountHelper.instance.isLoggedIn() && !self) {
            // A failed query counts as not blocking, so the more button still appears after an
            // error.
            RelationApi.isBlocking(user.id()).subscribe({
                onFollow(it)
            }, {
                onFollow(false)
            })
        } else {
            onFollow(false)
        }

        binding.avatar.isVisible = true
        AvatarLoader.load(user, binding.avatar, AvatarOptions().build())
        binding.sliceText.setSlices(UserNameWithIcons(user).buildNameAndIcons(binding.sliceText))
        binding.sliceText.isVisible = true

        fun setNameStyleToStandard() {
            binding.nameText.isVisible = false
            binding.sliceText.textSize = 16f
        }

        // Followed users and the signed-in user show only the name at 16sp. Anyone else gets a
        // follower-count line capped at 99999, so 123456 followers shows as 99999, and the name
        // shrinks to 12sp.
        if (self || user.following) {
            setNameStyleToStandard()
        } else {
            binding.nameText.text = "${min(user.statsCount.followedCount, 99999)}人关注"
            binding.nameText.isVisible = true
            binding.sliceText.textSize = 12f
        }

        // Keeps the new content invisible until setUserInfoVisible(true) fades it in.
        if (!userInfoVisible) {
            userInfoGroup.forEach { it.alpha = 0f }
        }

        // Releases the previous controller before building one for the new user.
        followController?.unregister()
        followController = if (!self) FollowController(binding.followButton, user = user) else null

        // Respect loading is skipped while the xmas feature is on; loadRespectList also skips
        // logged-out viewers and the signed-in user's own profile.
        if (!xmasEnabled) {
            loadRespectList(user)
        }
    }

    private fun showAliasDialog(menu: BottomMenuBuilder, user: User) {
        // An empty or null alias gives the add label; otherwise the item reads as modify.
        menu.addItem(if (user.alias.isNullOrEmpty()) "添加备注" else "修改备注") {
            menu.context.showBottomSheet { dialog ->
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                PersonalAliasPanel(menu.context).apply {
                    bindUser(user) {
                        dialog.dismiss()
                    }
                }
            }
        }
    }

    private fun showBlockDialog(menu: BottomMenuBuilder, user: User) {
        // The label follows the current block state, so the same item either blocks or unblocks.
        val label = menu.context.getString(if (blocked) R.string.personal_popup_menu_unblock else R.string.add_block)

        menu.addItem(label, isDanger = true) {
            // Builds the toggle request and disables this layout while it is pending. On success
            // it flips blocked and broadcasts the new state; on error it only re-enables the
            // layout.
            val action = {
                isEnabled = false
                RelationApi.updateBlock(user.id(), !blocked, null)
                    .doOnNext {
                        blocked = !blocked
                        isEnabled = true
                        BusManager.post(BlockUserEvent(user.id(), blocked))
                    }
                    .doOnError {
                        isEnabled = true
                    }
            }
            if (blocked) {
                // Unblocking runs at once, with no confirmation.
                action.invoke().subscribe({}, {})
            } else {
                // Blocking first asks for confirmation through a dialog.
                ProfileDialogs.showBlockConfirm(menu.context, R.string.personal_popup_menu_title_block, user.id()) {
                    action.invoke()
                }
            }
        }
    }

    private fun showGiftDialog(menu: BottomMenuBuilder, user: User) {
        menu.addSquareItem("赠送会员", R.drawable.ic_gift_vip_24) {
            // Appends a member path segment and a receiverId query to the H5 base, giving
            // base/member?receiverId=<id>, then logs the click.
            val url = ApiEnvs.h5Env.toUri().buildUpon().appendPath("member").appendQueryParameter("receiverId", user.id()).build().toString()
            Navigator.openUrl(menu.context, url)
            TrackBuilder.createFromContext(menu.context).clickEvent("gift_sponsor_click").track()
        }
    }

    private fun showMuteDialog(menu: BottomMenuBuilder, user: User) {
        // Read when the menu is built; the request asks for the opposite state.
        val muting = user.muting
        val label = menu.context.getString(if (muting) R.string.personal_popup_menu_unmute else R.string.add_mute)
        menu.addItem(label, isDanger = true) {
            val action = {
                isEnabled = false
                RelationApi.mute(user.userId(), !muting)
                    .doOnNext {
                        // On success it updates the user's flag and posts a UserLogin event
                        // carrying the id and the new muting value.
                        user.muting = !muting
                        isEnabled = true
                        BusManager.post(UserLogin(user.id(), user.muting))
                    }
                    .doOnError {
                        isEnabled = true
                    }.subscribe({}, {})
            }
            // Unlike blocking, both directions of muting go through a confirmation dialog.
            if (muting) {
                ProfileDialogs.showRestoreConfirm(menu.context) { action() }
            } else {
                ProfileDialogs.showHideConfirm(menu.context) { action() }
            }
        }
    }

    private fun loadRespectList(user: User) {
        if (!AccountHelper.instance.isLoggedIn()) {
            return
        }
        if (AccountHelper.instance.isMe(user)) {
            return
        }
        // Binds the request to this view so its result is tied to the view's lifecycle.
        RespectApi.listLatestRespected(user.id())
            .bindObservableToView(this)
            .subscribe { onRespectLoaded(it) }
    }

    private fun showReportDialog(menu: BottomMenuBuilder, user: User) {
        val label = menu.context.getString(R.string.report)
        menu.addItem(label, isDanger = true) {
            // Sends the user's read-track info along with the report.
            val params = mapOf("readTrackInfo" to user.readTrackInfo)
            ProfileDialogs.reportUser(menu.context, user.id(), R.array.act_report_user_menu, params)
        }
    }

    private fun onRespectLoaded(response: RespectListResponse) {
        // Shows at most the first five respects.
        binding.respectLoop.showRespects(response.data.take(5))
    }

    private fun showShareDialog(menu: BottomMenuBuilder, user: User) {
        menu.addSquareItem("分享", R.drawable.ic_share_normal) {
            openShareProfile(user)
        }
    }

    //===================== 分享按钮和更多按钮
    private fun showMoreMenu(user: User) {
        // Followed users get gift, special watching, share, alias and mute items; others get only
        // a plain share item. Report and block appear for everyone, and with xmas on a custom view
        // that can dismiss the sheet goes last.
        showHomePageSheet(context) { menu, dialog -> menu.run {
            if (user.following) {
                showGiftDialog(this, user)
                showSpecialWatchingItem(this, user)
                showShareDialog(this, user)
                showAliasDialog(this, user)
                showMuteDialog(this, user)
            } else {
                addItem("分享") {
                    openShareProfile(user)
                }
            }
            showReportDialog(this, user)
            showBlockDialog(this, user)

            if (xmasEnabled) {
                XmasProfileView(context).apply {
                    bind(user) { dialog.dismiss() }
                    menu.addCustomView(this)
                }
            }

        } }
    }

    private fun showSpecialWatchingItem(menu: BottomMenuBuilder, user: User) {
        // Only sponsor accounts get this item.
        if (!AccountHelper.instance.me.isSponsor) {
            return
        }
        val label = menu.context.getString(R.string.special_watching)
        menu.addSquareItem(label, R.drawable.ic_special_watching_24) {
            // A user already being watched opens the update flow; otherwise setup starts from this
            // user.
            if (user.isWatching) {
                ParticularUserSettingFragment.startForUpdate(menu.context, user)
            } else {
                ParticularUserSettingFragment.startFromUser(menu.context, user)
            }
        }
    }

    private fun openShareProfile(user: User) {
        ServiceRegistry.requireService(ShareActions::class)
                .shareMediable(context, user)
    }

    private fun updateMoreButton(user: User?) {
        // Shown in self mode or once a user is known; for another user's profile it stays hidden
        // until the block query returns.
        if (selfMode || user != null) {
            binding.secondImage.isVisible = true
            binding.secondImage.setOnClickListener { onMoreClicked(user, it) }
            // The xmas tip appears only on other users' profiles.
            if (user != null && xmasEnabled) {
                with(XmasHelper) {
                    showOthersProfileTip(user, binding.secondImage)
                }
            }
            // 调试包或内测用户长按进入调试页
            if (AndroidUtil.isDebuggable() || AccountHelper.instance.me.isBetaUser) {
                // The else branch clears the long-press so an older listener cannot remain on a
                // non-debug account.
                binding.secondImage.setOnLongClickListener { onMoreLongClicked(it) }
            } else {
                binding.secondImage.setOnLongClickListener(null)
            }
        } else {
            binding.secondImage.isVisible = false
        }
    }

    private fun onMoreClicked(user: User?, v: View) {
        // Closes any open tip before acting on the click.
        popupTip?.dismiss()
        when {
            // Self mode opens settings, a known user opens the menu, and a null user does nothing.
            selfMode -> JikeRouter.openSettings(context)
            user != null -> {
                showMoreMenu(user)
            }
        }
    }

    private fun onMoreLongClicked(v: View): Boolean {
        Navigator.startActivity(context, DebugActivity::class.java)
        // Returning true consumes the long press so no ordinary click follows it.
        return true
    }

    fun setUserInfoVisible(visible: Boolean) {

        // Returns early when the state is unchanged, so the animations do not restart.
        if (visible == userInfoVisible) {
            return
        }
        userInfoVisible = visible

        userInfoGroup.forEach {
            it.animate().alpha(if (visible) 1f else 0f).start()
        }

        if (visible) {
            // The follow button fades in only when a controller exists and is not following; the
            // signed-in user's own profile has no controller, so its button stays gone.
            if (followController?.isFollowing == false) {
                ViewAnimations.fadeIn(binding.followButton)
            } else {
                binding.followButton.isGone = true
            }
        } else {
            binding.followButton.isGone = true
        }

        if (visible) {
            // Pulses the respect row each time the info is revealed.
            ViewAnimations.pulseScale(binding.respectLoop)
        }
    }
}
