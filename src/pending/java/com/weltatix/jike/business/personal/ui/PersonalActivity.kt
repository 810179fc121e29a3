/*
 * Shows a user's profile screen, either the signed-in account's own profile or another user's, and
 * which one comes from the launching intent. setupViews builds the collapsing header and toolbar,
 * then loadUser fetches the profile. The fetched response feeds the toolbar, background images,
 * header and floating avatar, and creates the pager presenter. An app bar offset listener drives
 * toolbar fading, blur strength and avatar swapping while the user scrolls. Event bus handlers
 * either rebind everything from the current account or refetch only the header statistics.
 */
package com.weltatix.jike.business.personal.ui

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.core.math.MathUtils

import butterknife.BindView

import com.bumptech.glide.Priority
import com.google.android.material.appbar.AppBarLayout
import com.weltatix.jike.R
import com.weltatix.jike.business.personal.widget.PersonalHeaderView
import com.weltatix.jike.business.setting.ui.block.event.BlockUserEvent
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.user.UserResponse
import com.weltatix.jike.event.LoginEvent
import com.weltatix.jike.event.UserUpdatedEvent
import com.weltatix.jike.event.account.ProfileChangedEvent
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.glide.request.ImageTarget
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.ktx.common.setVisibleIf
import com.weltatix.jike.model.api.AccountApi
import com.weltatix.jike.model.api.ApiUtils
import com.weltatix.jike.model.api.ChannelApi
import com.weltatix.jike.model.api.RgTrackEvent
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.util.PlaceholderViews
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.view.widget.PersonActionButton
import com.weltatix.jike.view.widget.UserActionBarPresenter
import com.weltatix.jike.view.widget.snake.SnakeRelativeLayout
import com.weltatix.jike.widget.view.ViewStyler

import io.reactivex.v
import org.greenrobot.eventbus.Subscribe

class PersonalActivity : RgGenericActivity<User>() {

    /**
     * Latest profile response, null until the first fetch stores it; the user getter and
     * bindUserInfo both read through it.
     */
    private var userResponse: UserResponse? = null
        private set

    // user
    private var userName: String? = null
    /**
     * Copied onto the ref of every user placed into userResponse.
     */
    private var trackRef: String? = null
    /**
     * True for the signed-in account's own profile; it picks the profile endpoint and gates
     * tracking and the profile and login handlers.
     */
    private var self: Boolean = false
    /**
     * Only ever set for other users' profiles; makes loadUser press the follow button once the
     * profile arrives.
     */
    private var autoFollow: Boolean = false
    /**
     * Stays null until a profile is loaded, so callers go through safe calls.
     */
    private var pagerPresenter: PersonalPagerPresenter? = null


    @BindView
    internal lateinit var laySnake: SnakeRelativeLayout

    @BindView
    internal lateinit var layAppBar: AppBarLayout

    @BindView
    internal lateinit var layLoading: ViewGroup
    @BindView
    internal lateinit var layStatusContainer: ViewGroup
    private lateinit var errorView: View

    @BindView
    internal lateinit var ivBg: ImageView

    @BindView
    internal lateinit var ivBgBlur: ImageView

    @BindView
    internal lateinit var ivBgShade: ImageView

    @BindView
    internal lateinit var layHeader: PersonalHeaderView

    @BindView
    internal lateinit var layTab: ViewGroup


    @BindView
    internal lateinit var layToolbarContainer: RelativeLayout

    @BindView
    internal lateinit var btnToolbarAction: PersonActionButton
    private lateinit var actionBarPresenter: UserActionBarPresenter
    /**
     * Last state passed to setToolbarVisible, which lets it skip repeated requests.
     */
    private var toolbarVisible: Boolean = false
    /**
     * Vertical shift applied to the toolbar while it is hidden.
     */
    private val toolbarOffset = ViewUtils.toolbarOffset()

    val user: User?
        get() = userResponse?.user


    override fun getPagerPresenter(): PersonalPagerPresenter? = pagerPresenter


    @LayoutRes
    override fun getLayoutId(): Int = R.layout.activity_personal

    @ColorInt
    override fun getStatusBarColor(): Int {
        return color(this, R.color.white)
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun needsStatusBarPadding(): Boolean {
        return false
    }

    /**
     * The "me" extra takes precedence; without it, self is worked out by comparing the parsed
     * username with the account. For example, an intent carrying only the signed-in user's
     * username yields self true, so autoFollow stays false. Returns false when no username could
     * be found.
     */
    override fun parseIntent(intent: Intent): Boolean {
        trackRef = Navigator.parseRef(intent)
        if (intent.hasExtra("me")) {
            self = intent.getBooleanExtra("me", false)
            userName = if (self) AccountManager.get().currentUser().username else Navigator.parseUsername(intent)
        } else {
            userName = Navigator.parseUsername(intent)
            self = AccountManager.get().isMe(userName)
        }

        if (!self) {
            // Case-insensitive match, so "TRUE" also enables it; a missing extra compares null and
            // gives false.
            autoFollow = "true".equals(intent.getStringExtra("autoFollow"), ignoreCase = true)
        }
        return !userName.isNullOrEmpty()
    }

    override fun setupViews() {
        super.setupViews()
        trackViewScreen()


        // toolbar
        layToolbarContainer.translationY = toolbarOffset
        layToolbarContainer.alpha = 0f
        layToolbarContainer.setOnClickListener { expandAppBar() }
        actionBarPresenter = UserActionBarPresenter(layToolbarContainer, true)

        layAppBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(layout: AppBarLayout?, i: Int) {
                // The offset is zero when expanded and grows negative while collapsing, so its
                // absolute value is the scrolled distance.
                val scrollHeight = Math.abs(i)
                // toolbar
                setToolbarVisible(scrollHeight >= layAppBar.totalScrollRange)
                actionBarPresenter.setCollapsed(scrollHeight >= layAppBar.totalScrollRange)

                // header
                layHeader.updateScrollAlpha(scrollHeight.toFloat())
                // Blur fades in with scroll progress, e.g. 100 px scrolled of a 400 px range gives
                // alpha 0.25.
                ivBgBlur.alpha = MathUtils.clamp(scrollHeight / layAppBar.totalScrollRange.toFloat(), 0f, 1f)
                // snake avatar
                setSnakeVisible(scrollHeight < 5 && layHeader.layRecommendUser.visibility == View.GONE &&
                        layStatusContainer.visibility == View.GONE)

                pagerPresenter?.refreshCurrentList()
            }
        })

        // Tapping the floating avatar's top image forwards to the header avatar's click.
        laySnake.setTopIvClickAction { layHeader.ivAvatar.performClick() }
        layHeader.attachedView.add(ivBg)
        layHeader.attachedView.add(ivBgBlur)
        layHeader.attachedView.add(ivBgShade)
        ViewStyler.create(color(this, R.color.jike_background_white))
                .radius(10f)
                .corners(3)
                .applyTo(layTab)

        // The retry view calls loadUser again and starts hidden; its top margin is set after it is
        // added so it sits below the header.
        errorView = PlaceholderViews.createErrorView(this.layStatusContainer) { this.loadUser() }
                .apply {
                    visibility = View.GONE
                }
        layStatusContainer.addView(errorView)
        (errorView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ResourceUtils.getDimensionPixelSize(R
                .dimen.error_margin_top_with_header)

        // Runs last because its callbacks use errorView, actionBarPresenter and the bound views
        // set up above.
        loadUser()
    }

    /**
     * Prefers the background image, loaded as a bitmap at ivBg's current size with immediate
     * priority, whose blurred copy goes to ivBgBlur. With no background URL, a blurred avatar goes
     * into ivBg instead; with neither, the images are left unchanged.
     */
    private fun bindBackgroundImages(user: User) {
        val bgUrl = user.backgroundImage?.picUrl
        val avatarUrl = user.avatarImage?.picUrl
        if (bgUrl?.isNotEmpty() == true) {
            GlideRequests.with(this)
                    .asBitmap()
                    .load(bgUrl)
                    .override(ivBg.width, ivBg.height)
                    .priority(Priority.IMMEDIATE)
                    .into(object : ImageTarget(ivBg) {
                        override fun onResourceReady(resource: Any) {
                            showBitmap(resource as Bitmap)
                        }

                        fun showBitmap(bmp: Bitmap) {
                            ivBg.setImageBitmap(bmp)
                            ApiUtils.blur(bmp, 8)
                                    .e { bitmap -> ivBgBlur.setImageBitmap(bitmap) }
                        }
                    })
        } else if (avatarUrl?.isNotEmpty() == true) {
            ApiUtils.loadBlurredImage(this, ivBg, 100, 60, avatarUrl, false)
        }
    }

    private fun bindToolbar(user: User) {
        actionBarPresenter.bind(user, false)
        btnToolbarAction.user = user
    }

    /**
     * Points the floating avatar at the header avatar, binds it, and shows it in place of the
     * header avatar.
     */
    private fun bindSnakeAvatar(user: User) {
        laySnake.setTargetView(layHeader.ivAvatar)
        laySnake.bindUser(user)
        setSnakeVisible(true)
    }


    /**
     * The first two lambdas switch the loading state off and on. The third hides the status
     * container, stores the response, stamps trackRef, binds every view and builds a new pager
     * presenter for the user.
     */
    private fun loadUser() {
        requestUser()
                .c {
                    setLoadingState(false)
                }
                .a {
                    setLoadingState(true)
                }
                .e { userResponse ->
                    this.layStatusContainer.visibility = View.GONE
                    this.userResponse = userResponse
                    userResponse.user.ref = trackRef
                    bindUserInfo()
                    createPagerPresenter(userResponse.user)
                    // Presses the header follow button only when the user is not followed yet.
                    if (autoFollow && !userResponse.user.following) {
                        layHeader.btnFollow.performClick()
                    }
                }
    }

    /**
     * The spinner and error view are toggled opposite each other: loading shows the spinner and
     * hides the error view.
     */
    private fun setLoadingState(loading: Boolean) {
        errorView.setVisibleIf({ !loading })
        layLoading.setVisibleIf({ loading })
    }

    private fun createPagerPresenter(user: User) {
        pagerPresenter = PersonalPagerPresenter(this, user).apply {
            attach(laySnake, supportFragmentManager)
        }
    }

    private fun setToolbarVisible(visible: Boolean) {
        // Returns when the state is unchanged, so offset updates do not restart the animation on
        // every scroll step.
        if (visible && toolbarVisible || !visible && !toolbarVisible) {
            // not change
            return
        }
        toolbarVisible = visible
        // While the toolbar shows, the header is told to ignore follow changes.
        layHeader.ignoreFollowChange = visible
        val alpha = if (visible) 1f else 0f
        val translationY = if (visible) 0f else toolbarOffset
        layToolbarContainer.animate()
                .translationY(translationY)
                .alpha(alpha)
                .setDuration(300)
                .start()
    }

    /**
     * Swaps visibility so only one of the floating avatar and the header avatar is seen at a time.
     */
    private fun setSnakeVisible(visible: Boolean) {
        if (visible) {
            laySnake.setImageViewsVisibility(View.VISIBLE)
            layHeader.ivAvatar.visibility = View.INVISIBLE
        } else {
            laySnake.setImageViewsVisibility(View.INVISIBLE)
            layHeader.ivAvatar.visibility = View.VISIBLE
        }
    }

    /**
     * Expands the app bar with animation and scrolls the current list to the top.
     */
    private fun expandAppBar() {
        layAppBar.setExpanded(true, true)
        pagerPresenter?.scrollToTop(null)
    }

    /**
     * Does nothing before a response exists; otherwise binds toolbar, background, header and
     * floating avatar from the same user.
     */
    private fun bindUserInfo() {
        val resp = userResponse ?: return
        bindToolbar(resp.user)
        bindBackgroundImages(resp.user)
        layHeader.bind(resp)
        bindSnakeAvatar(resp.user)
    }


    /**
     * Fetches the profile again but rebinds only the header stats, leaving the rest of the screen
     * and userResponse as they were.
     */
    private fun refreshHeaderUser() {
        requestUser()
                .e { resp ->
                    layHeader.bindStats(resp.user)
                }
    }

    /**
     * Own profiles use the my-profile endpoint, which does not take userName.
     */
    private fun requestUser(): v<UserResponse> {
        return if (self) AccountApi.getMyProfile() else AccountApi.getProfile(userName)
    }

    /**
     * Viewing one's own profile is not tracked; other profiles send the username as extra_id.
     */
    private fun trackViewScreen() {
        if (!self) {
            ChannelApi.track(RgTrackEvent.event("APP_VIEW_SCREEN")
                    .properties("url" to "PERSONAL_PAGE", "extra_id" to userName))
                    .m()
        }
    }


    /**
     * For the own profile, swaps in the account's current user and re-stamps the ref. Before the
     * first load, bindUserInfo returns without binding.
     */
    @Subscribe
    fun onEvent(event: ProfileChangedEvent) {
        if (self) {
            userResponse?.let { response ->
                response.user = AccountManager.get().currentUser()
                response.user.ref = trackRef
            }
            bindUserInfo()
        }
    }

    /**
     * Same handling as a profile change: the own profile is rebound from the current account.
     */
    @Subscribe
    fun onEvent(event: LoginEvent) {
        if (self) {
            userResponse?.let { response ->
                response.user = AccountManager.get().currentUser()
                response.user.ref = trackRef
            }
            bindUserInfo()
        }
    }

    /**
     * Ignored until a profile is loaded; afterwards it refreshes stats for the own profile or when
     * the updated user equals the shown one.
     */
    @Subscribe
    fun onEvent(event: UserUpdatedEvent) {
        userResponse?.let { response ->
            if (self || response.user?.equals(event.user()) == true) {
                refreshHeaderUser()
            }
        }
    }

    /**
     * Only a block of the user shown here triggers a refresh; unblock events are ignored.
     */
    @Subscribe
    fun onEvent(event: BlockUserEvent) {
        if (userName.equals(event.username) && event.blocked) {
            refreshHeaderUser()
        }
    }
}
