/*
 * Shows one user's profile page. onHandleIntent reads whose profile to show from the arguments.
 * loadUser then fetches a UserResponse, stores it and binds it to the collapsing header, action
 * bar, background, the avatar "snake" widget and a tab pager of child pages. An AppBarLayout
 * offset listener drives header alpha, blur, toolbar background, the divider and snake visibility,
 * and passes scroll deltas to the current tab's list. Pull-to-refresh, the loading retry and
 * several EventBus events re-enter loadUser or a narrower header refresh, and every view is
 * reached through the binding set in onViewReady.
 */
package com.weltatix.jike.bu.personal.ui

import app.home.setupViewPager
import app.unread.BadgeManager
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import com.weltatix.jike.R
import view.doOnLayoutSizeChange
import view.updateMargin
import io.belvinor.android.sdk.ktx.view.visibleIf
import app.devtools.PopupTipFactory
import kotlinx.coroutines.rx2.rxSingle
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.weltatix.jike.bu.personal.widget.PersonalActionBarLayout
import com.weltatix.jike.bu.personal.widget.PersonalHeaderBackgroundLayout
import com.weltatix.jike.bu.personal.widget.PersonalHeaderView
import com.weltatix.jike.bu.personal.widget.PersonalToolbarBgImageView
import com.weltatix.jike.library.data.client.UserIds
import com.weltatix.jike.library.data.client.toUserIds
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.user.BanInfo
import com.weltatix.jike.library.data.server.response.user.UserResponse
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import com.weltatix.jike.view.widget.nestedscroll.NestedAppBarLayout
import com.weltatix.jike.view.widget.nestedscroll.NestedRefreshLayout
import com.weltatix.jike.view.widget.snake.SnakeLayout
import com.weltatix.jike.view.widget.snake.WorldCupSnakeLayout
import app.limit.AppConfig
import ui.gesture.NestedScrollReceiver
import io.reactivex.Observable
import logging.logDebug
import app.util.findView
import app.util.StatusBarUtils
import app.services.ServiceLocator
import kotlinx.coroutines.Dispatchers
import personal.respect.RespectViewModel
import androidx.core.math.MathUtils
import app.user2.UserDecorationEvent
import app.user2.UserInfoChangedEvent
import app.user2.UserProfileLoadedEvent
import app.user2.UserRelationEvent
import app.user2.UserStatsChangeEvent
import app.user3.MuteEvent
import app.story.publish.SelfStatsChangeEvent
import app.shape.ShapeBackgrounds
import app.net.gson
import page.BasePage
import highlight.UrlBuilder
import app.personal.BlockStateViewModel
import app.core.JikeRouter
import app.personal.PersonalRefreshEvent
import app.personal.SelfProfileUpdateEvent
import app.api.UserApi2
import app.api.AccountApi
import app.feed3.LinkSpan
import xmas.PersonalPageState
import tab.ScrollToTopEvent
import xmas.XmasHelper
import app.theme.dip
import app.theme.resolveColor
import service.ServiceManager
import ui.binding.NestedRefreshBinding
import ui.binding.PersonalPageBinding2
import app.rxlifecycle.bindObservable
import app.account2.AccountHelper
import app.account.AccountAppLike
import app.debug.DebugSettings
import org.greenrobot.eventbus.Subscribe
import slicetext.SliceTouchListener
import app.message.UserUpdateEvent
import kotlin.math.abs
import android.view.Gravity

/**
 * 个人主页
 */
class PersonalPageFragment : BasePage() {

    /**
     * Avatar bounds, captured once from the avatar's first layout in onViewReady. setupSnake
     * returns early while this is null, so no snake is built before the avatar has been laid out.
     */
    private var avatarRect: Rect? = null
    /**
     * Set in onHandleIntent, falling back to the signed-in account when no ids are passed.
     * Replaced when a remote UserProfileLoadedEvent arrives.
     */
    private lateinit var userIds: UserIds
    /**
     * Copied onto every loaded user in updateResponse, together with refRemark, which is parsed
     * from a JSON string argument into an untyped value.
     */
    private var ref: String? = null
    private var refRemark: Any? = null
    /**
     * Computed once from userIds in onHandleIntent. It picks the profile source and decides which
     * events apply to this page.
     */
    private var isSelf = false
    /**
     * Latest loaded response. It is null until the first emission, and several event handlers do
     * nothing while it is null.
     */
    private var userResponse: UserResponse? = null

    /** 进入页面后自动关注 */
    private var autoFollow = false
    /**
     * Written only by the offset listener: true when the header reports collapsed or the offset
     * has reached the full scroll range.
     */
    private var isCollapsed = false

    /**
     * From the arguments. When false, the page loads lazily, shows the unread badge and hooks up
     * the view pager. Only when true is a profile visit recorded.
     */
    private var singleInActivity = false

    /** 下拉刷新时头像正在被拉下 */
    private var isPullingDown = false

    private val backgroundLoader = PersonalBackgroundLoader(this)

    /**
     * Created by the first available response in setupTabs. Set to null for a banned profile or by
     * UserProfileLoadedEvent, so the next setupTabs builds a fresh adapter.
     */
    private var tabPresenter: PersonalPageTabsAdapter? = null
    /**
     * Created in onViewReady with loadUser as its retry action; loadUser uses it, so loadUser must
     * not run before onViewReady.
     */
    private lateinit var loadingPresenter: LoadingPresenter
    private var loaded = false
    /**
     * Set when the visit request is subscribed, not when it succeeds, so visitUser is issued at
     * most once per fragment instance.
     */
    private var visited = false
    /**
     * The key type is nullable so a missing argument can be looked up directly; callers map any
     * unknown or null name to index 0.
     */
    private val tabIndexByName = hashMapOf<String?, Int>("feed" to 0, "gallery" to 1)
    /**
     * Read by the tab adapter's initialPosition getter, so it takes effect only when the adapter
     * is created.
     */
    private var secondTabIndex = 0

    /**
     * Activity-scoped, so shared with other fragments of the same activity. userViewModel feeds
     * the respect and user header binding, and pageViewModel receives each response and exposes
     * combinedState for avatar dragging.
     */
    private val userViewModel: RespectViewModel by activityViewModels()
    private val pageViewModel: BlockStateViewModel by activityViewModels()

    private val bindingRoot: NestedRefreshBinding by FragmentViewBindingDelegate(NestedRefreshBinding::class.java)

    /**
     * Set in onViewReady for each new view. Read through bindingRoot in onDestroyView, it would
     * bind the destroyed view again after the delegate has let it go.
     */
    private lateinit var binding: PersonalPageBinding2

    private val offsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
        /** 上一次滚动的 verticalOffset */
        private var lastOffset = 0

        // verticalOffset is 0 when fully expanded and grows negative while collapsing, so offset
        // is the distance scrolled.
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            val offset = abs(verticalOffset)
            headerView.isCollapsed(offset) { collapsed ->
                isCollapsed = collapsed || offset >= appBar.totalScrollRange
                headerView.updateHeaderAlpha(offset.toFloat() + StatusBarUtils.getTopInset(), isCollapsed)
                actionBar.setUserInfoVisible(isCollapsed)
                // The toolbar background appears only when collapsed while the profile card is
                // shown.
                toolbarBg.setBgVisible(
                    isCollapsed && headerView.findView(R.id.layProfileCard).visibility == View.VISIBLE,
                    headerBg.top
                )
                // The divider waits for the full scroll range, even when the header already counts
                // as collapsed earlier.
                divider.visibleIf { offset >= appBar.totalScrollRange }
            }
            // Blur reaches full strength once the scrolled distance equals the range left above
            // the profile card. Example: range 600, card height 200, offset 100 gives 100/400 =
            // 0.25, and offset 400 or more clamps to 1.
            headerBg.setBlurAlpha(
                MathUtils.clamp(
                    offset.toFloat() / (appBar.totalScrollRange - headerView.findView(R.id.layProfileCard).height),
                    0f,
                    1f
                )
            )

            val response = userResponse
            // The snake shows only near full expansion (under 5 px) with no recommended-users row,
            // no loading status and no pull in progress. Christmas-decorated profiles always hide
            // it.
            if (!(response != null && XmasHelper.isXmasEnabled(response))) {
                showSnake(
                    offset < 5 && headerView.findView(R.id.layRecommendUser).visibility == View.GONE
                            && statusContainer.visibility == View.GONE && !isPullingDown
                )
            } else {
                showSnake(false)
            }

            tabPresenter?.onAppBarOffsetChanged()
            // Previous minus current offset. Example: going from -100 to -130 gives dy = 30 while
            // collapsing by 30 px, and it reaches only a current tab whose list implements
            // NestedScrollReceiver.
            val dy = lastOffset - verticalOffset
            val fragment = tabPresenter?.currentFragment
            if (fragment != null && fragment.hasRecyclerView) {
                (fragment.fragmentRecyclerView as? NestedScrollReceiver)?.onAppBarScrolled(dy)
            }
            lastOffset = verticalOffset
        }
    }

    private val profileService by lazy { AccountAppLike.servicesInstance }

    /**
     * Header stats reload on their own first. Each emitted response then goes to the view model
     * and is stored in updateResponse before bindResponse and setupTabs read it. The refresh
     * spinner stops on completion or error, and the subscription is bound to the page lifecycle.
     */
    private fun loadUser(userResponse: UserResponse? = null) {
        refreshHeaderStats()
        profileSource(userResponse)
            .doOnSubscribe { loadingPresenter.showLoading() }
            .doOnError { loadingPresenter.showContent() }
            .doFinally { refreshLayout.stopRefresh() }
            .doOnNext { response ->
                pageViewModel.updateFromUser(response)
                loadingPresenter.hideLoading()
                updateResponse(response)
                bindResponse(response)
                setupTabs(response)
                // Clicking the header's follow button reuses its normal follow path; it fires only
                // when the loaded user is not already followed.
                if (autoFollow && !response.user.following) {
                    headerView.findView(R.id.btnFollow).performClick()
                }
                if (!loaded) {
                    loaded = true
                }
            }
            .bindObservable(this@PersonalPageFragment)
            .subscribe()
        // The visit is recorded only for standalone pages and can be suppressed by a debug
        // setting.
        if (!visited && singleInActivity && !DebugSettings.enableTransparentVisit) {
            UserApi2.visitUser(userIds.username)
                .doOnSubscribe { visited = true }
                .bindObservable(this)
                .subscribe()
        }
    }

    /**
     * Precedence: a response already in hand, then the own profile via ProfileService (which reads
     * on the IO dispatcher; the result arrives on the main thread), then the public profile API.
     */
    private fun profileSource(userResponse: UserResponse? = null): Observable<UserResponse> {
        if (userResponse != null) {
            return Observable.just(userResponse)
        }
        if (isSelf) {
            return rxSingle(Dispatchers.Main) { profileService.refreshProfile() }.toObservable()
        }
        return AccountApi.getProfile(userIds.username)
    }

    /**
     * Runs when the action bar is tapped: animated expand plus scroll-to-top of the current tab.
     */
    private fun scrollToTopAndExpand() {
        appBar.setExpanded(true, true)
        tabPresenter?.scrollToTop()
    }

    /**
     * Refetches from the same source as loadUser but rebinds only the header. It does not touch
     * userResponse, the tabs, the action bar or the loading UI.
     */
    private fun reloadHeaderUser() {
        profileSource()
            .bindObservable(this@PersonalPageFragment)
            .subscribe { response -> headerView.bind(response) }
    }

    /**
     * updateUnavailableState returns true only for a ban. An invisible-only profile still gets
     * tabs set up while the pager stays hidden.
     */
    private fun setupTabs(response: UserResponse) {
        if (updateUnavailableState(response.banInfo, response.invisible)) {
            tabPresenter = null
        } else {
            val presenter = tabPresenter
            if (presenter == null) {
                val newPresenter = object : PersonalPageTabsAdapter(requireActivity(), response.user) {
                    // Both overrides are getters, so the adapter sees the current values each time
                    // it reads them rather than values fixed at creation.
                    override val parentVisibleToUser: Boolean
                        get() = singleInActivity || this@PersonalPageFragment.getParentPage() != null

                    override val initialPosition: Int
                        get() = secondTabIndex
                }
                newPresenter.setup(binding.tabLayout, binding.viewPager, childFragmentManager)
                tabPresenter = newPresenter
            } else {
                // An existing adapter only refreshes its current page; the tab set is not rebuilt
                // for the new response.
                presenter.refreshCurrentPage()
            }
        }
    }

    /**
     * The final showSnake(false) runs after setupSnake may have shown the snake. After every bind
     * the plain avatar shows until the offset listener shows the snake again.
     */
    private fun bindResponse(response: UserResponse) {
        setupActionBar(response)
        setupSnake(response.user)
        backgroundLoader.load(response.user, headerBg, toolbarBg)
        headerView.bind(response)
        searchButton.visibility = if (isSelf) View.VISIBLE else View.GONE
        XmasHelper.setupXmasDecoration(headerBg, headerView, response, !singleInActivity)
        showSnake(false)
    }

    /**
     * Old snakes and their combinedState observers are removed before the Christmas check, so a
     * decorated profile is left with no snake. Two world-cup player types get the
     * WorldCupSnakeLayout variant.
     */
    private fun setupSnake(user: User) {
        if (avatarRect == null) {
            return
        }
        snakeContainer.removeAllViews()
        pageViewModel.combinedState.removeObservers(this@PersonalPageFragment)
        val response = userResponse
        if (response != null && XmasHelper.isXmasEnabled(response)) {
            return
        }
        val snake = when (user.worldCupPlayerType) {
            "TEAMMATE", "ENEMY" -> WorldCupSnakeLayout(requireContext())
            else -> SnakeLayout(requireContext())
        }
        snakeContainer.addView(snake)
        snake.apply {
            bindUser(user)
            // The avatarRect value is non-null because of the early return above. The avatar's
            // start padding is passed along with the bounds.
            setBounds(avatarRect!!, avatar.paddingStart)
            setOnClickAvatar { avatar.performClick() }
            // Earlier observers were removed above, so only the current snake is observed.
            pageViewModel.combinedState.observe(this@PersonalPageFragment) { setAvatarDraggable(it) }
        }
        // Shown for 3 seconds on other users' pages until the tip has once been dismissed; the
        // stored flag is written only from the dismiss listener.
        if (!AccountHelper.instance.isMe(user) && !ServiceLocator.store["tip_avatar_drag", false]) {
            PopupTipFactory.create(requireActivity())
                .setDuration(3000L)
                .setText("\u62d6\u52a8\u5934\u50cf\u53ef\u4ee5\u5f39\u4e00\u5f39")
                .setGravity(Gravity.LEFT)
                .setOnDismissListener { ServiceLocator.store.put("tip_avatar_drag", true) }
                .showAt(snake.getView())
        }
        showSnake(true)
    }

    private fun setupActionBar(response: UserResponse) {
        val user = response.user
        actionBar.setXmasEnable(XmasHelper.isXmasEnabled(response))
        actionBar.apply {
            setUser(user)
            setOnClickListener { scrollToTopAndExpand() }
        }
    }

    /**
     * 根据封禁或隐身状态切换不可查看的界面，返回是否被封禁
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun updateUnavailableState(banInfo: BanInfo?, invisible: Boolean): Boolean {
        // Only a ban makes the reason text touch-responsive with a link to the community rules
        // from the current app config. The closing sentence depends on whether a ban end time is
        // present.
        val banned = banInfo != null
        if (banInfo != null) {
            unavailableReason.setOnTouchListener(SliceTouchListener())
            unavailableReason.text = buildSpannedString {
                append("\u8be5\u8d26\u53f7\u56e0\u8fdd\u53cd")
                val communityRules = AppConfig.current().base.pageUrls.communityRules
                val linkColor = resolveColor(requireContext(), 2131100367)
                inSpans(LinkSpan(communityRules, linkColor, false)) {
                    append("\u300a\u5373\u523b\u793e\u533a\u4f7f\u7528\u6761\u4f8b\u300b")
                }
                append(
                    if (banInfo.banEndTime.isNullOrEmpty()) "\u65e0\u6cd5\u67e5\u770b"
                    else "\u6682\u65f6\u65e0\u6cd5\u67e5\u770b\uff0c\u89e3\u9664\u9650\u5236\u65f6\u95f4\u4e3a " + banInfo.banEndTime
                )
            }
        } else if (invisible) {
            unavailableReason.text =
                "\u6839\u636e\u8be5\u7528\u6237\u8bbe\u7f6e\uff0c\u65e0\u6cd5\u67e5\u770b\u5bf9\u65b9\u4e2a\u4eba\u4e3b\u9875"
        }
        // Banned or invisible both hide tabs, divider and pager, stop app bar scrolling and show
        // the reason container. A background color of 0 is transparent.
        val unavailable = banned || invisible
        rootLayout.setBackgroundColor(if (unavailable) resolveColor(requireActivity(), 2131099685) else 0)
        tabContainer.visibility = if (unavailable) View.GONE else View.VISIBLE
        divider.visibility = if (unavailable) View.GONE else View.VISIBLE
        viewPager.visibility = if (unavailable) View.GONE else View.VISIBLE
        appBar.setScrollEnable(!unavailable)
        // Only a ban shows this view, whose touch listener from initViews consumes every touch.
        touchConsumerView.visibility = if (banned) View.VISIBLE else View.GONE
        unavailableContainer.visibility = if (!unavailable) View.GONE else View.VISIBLE
        return banned
    }

    private fun refreshHeaderStats() {
        headerView.loadStats(userIds)
    }

    /**
     * Mutates the response so ref and refRemark travel with the user into every later binding.
     */
    private fun updateResponse(response: UserResponse) {
        response.user.ref = ref
        response.user.refRemark = refRemark
        userResponse = response
    }

    /**
     * The avatar and the snake container are mutually exclusive; showing the snake hides the plain
     * avatar.
     */
    private fun showSnake(show: Boolean) {
        avatar.visibleIf { !show }
        snakeContainer.visibility = if (show) View.VISIBLE else View.GONE
        snakeContainer.requestLayout()
    }

    /**
     * These getters read the binding on every call, so they follow view recreation and throw if
     * used before onViewReady has set binding.
     */
    private val divider: View
        get() = binding.divider

    private val avatar: View
        get() = headerView.binding.avatar

    private val searchButton: ImageView
        get() = binding.avatar

    private val toolbarBg: PersonalToolbarBgImageView
        get() = binding.toolbarBackground

    private val collapsingToolbar: CollapsingToolbarLayout
        get() = binding.collapsingToolbar

    private val appBar: NestedAppBarLayout
        get() = binding.appBar

    private val headerView: PersonalHeaderView
        get() = binding.headerView

    private val headerBg: PersonalHeaderBackgroundLayout
        get() = binding.headerBackground

    /**
     * refreshLayout and snakeContainer come from the outer bindingRoot layout, not from the header
     * binding.
     */
    private val refreshLayout: NestedRefreshLayout
        get() = bindingRoot.refreshLayout

    private val actionBar: PersonalActionBarLayout
        get() = binding.actionBar

    private val rootLayout: View
        get() = binding.coordinator

    private val snakeContainer: ViewGroup
        get() = bindingRoot.container

    private val statusContainer: ViewGroup
        get() = binding.frameOne

    private val tabContainer: ViewGroup
        get() = binding.frameTwo

    private val unavailableContainer: ViewGroup
        get() = binding.tabContainer

    private val touchConsumerView: View
        get() = binding.bottomDivider

    private val unavailableReason: TextView
        get() = binding.label

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        // The collapsed toolbar keeps a minimum height of the status bar plus 10 dp. The default
        // inset handling is removed so the inset is applied to the action bar alone.
        collapsingToolbar.minimumHeight = StatusBarUtils.getStatusBarHeight() + dip(requireActivity(), 10)
        ViewCompat.setOnApplyWindowInsetsListener(collapsingToolbar, null)
        StatusBarUtils.applyToolbarInset(actionBar)
        actionBar.setup(!singleInActivity)
        ShapeBackgrounds.fillBuilderWithColor(2131099683).withShadowRadius(10f).withCornerMask(3).applyTo(tabContainer)
        ShapeBackgrounds.fillBuilderWithColor(2131099685).withShadowRadius(10f).withCornerMask(3).applyTo(unavailableContainer)
        touchConsumerView.setOnTouchListener { _, _ -> true }
    }

    /**
     * Ids, ref, the tab name and the standalone flag come from the fragment arguments; only
     * autoFollow comes from the intent. autoFollow is read case-insensitively and only on other
     * users' pages.
     */
    override fun onHandleIntent(intent: Intent) {
        var ids: UserIds? = null
        arguments?.let { bundle ->
            ids = bundle.getParcelable("userIds")
            ref = bundle.getString("ref")
            refRemark = gson().fromJson(bundle.getString("refRemark"), Any::class.java)
            singleInActivity = bundle.getBoolean("single_in_activity", false)
            secondTabIndex = tabIndexByName[bundle.getString("secondTabName")] ?: 0
        }
        userIds = ids ?: AccountHelper.instance.me.toUserIds()
        isSelf = AccountHelper.instance.isMyId(userIds.username)
        if (!isSelf) {
            autoFollow = "true".equals(intent.getStringExtra("autoFollow"), true)
        }
    }

    private fun loadData() {
        loadUser()
    }

    /**
     * Embedded pages wait for onFirstLoad; standalone pages load directly from onViewReady.
     */
    override fun shouldLoadFirst(): Boolean = isLazyLoad()

    override fun onFirstLoad() {
        loadData()
    }

    override fun refresh() {
        refreshLayout.resetRefresh()
    }

    fun onPageReselected() {
        tabPresenter?.scrollToTop()
        // Expands without animation, unlike the action bar tap.
        appBar.setExpanded(true, false)
    }

    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        onUserVisibleChanged(visible)
        headerView.setWebViewVisible(visible)
        if (visible) {
            PersonalPageState.onVisible()
        }
    }

    fun reselectTab() {
        tabPresenter?.setFragmentListener(null)
    }

    fun currentChildFragment(): BasePage? = tabPresenter?.currentFragment

    /**
     * binding must be assigned first because every view getter reads it. loadingPresenter must
     * exist before any loadUser call, including the immediate load below.
     */
    override fun onViewReady(view: View) {
        binding = bindingRoot.header
        initViews()
        userViewModel.setUserIds(userIds)
        pageViewModel.updateUserIds(userIds)
        appBar.addOnOffsetChangedListener(offsetChangedListener)
        headerView.attachedView.apply {
            add(headerBg)
            add(toolbarBg)
            add(touchConsumerView)
        }
        loadingPresenter = LoadingPresenter(statusContainer) { loadUser() }
        val refreshLayout = refreshLayout
        refreshLayout.setRefreshStartOffset(StatusBarUtils.getTopInset())
        // The avatar's original top margin is captured once so the pull offset adds to it.
        // Example: margin 40 and pull 25 give 65; isPullingDown also keeps the snake hidden in the
        // offset listener.
        val avatarTopMargin = (avatar.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        refreshLayout.setOnRefreshOffsetListener { offset ->
            isPullingDown = offset > 0
            avatar.updateMargin(top = offset + avatarTopMargin)
        }
        refreshLayout.setOnRefreshListener { loadUser() }
        // Only embedded pages subscribe to badge changes and register the view pager.
        if (!singleInActivity) {
            BadgeManager.badgeChanges()
                .bindObservable(this)
                .subscribe {
                    actionBar.findView(R.id.badge).visibility = if (it) View.VISIBLE else View.GONE
                }
            setupViewPager(viewPager)
        }
        if (!isLazyLoad()) {
            loadData()
        }
        searchButton.setOnClickListener {
            val option = UrlBuilder.createBuilder(UrlBuilder.SearchType.SELF_POST)
                .singleTab(true)
                .build()
            JikeRouter.openSearch(requireActivity(), option)
        }
        userViewModel.user.observe(this) { user ->
            headerView.bindRespect(user)
            headerView.updateUser(user)
        }
        // A one-shot listener records the avatar bounds and builds the snake if a response has
        // already arrived; otherwise the later bindResponse builds it.
        avatar.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                avatarRect = Rect(view.left, view.top, view.right, view.bottom)
                userResponse?.user?.let { setupSnake(it) }
            }
        })
        // For Christmas-decorated profiles the app bar's scrollable area is limited to the region
        // below the header content; otherwise the rect is cleared with null.
        headerView.doOnLayoutSizeChange {
            val response = userResponse
            val rect = if (response != null && XmasHelper.isXmasEnabled(response)) {
                Rect(0, headerView.binding.contentLayout.height, appBar.width, appBar.height)
            } else {
                null
            }
            appBar.setScrollableRect(rect)
            logDebug { "update scrollable rect: $rect" }
        }
    }

    fun isSinglePage(): Boolean = singleInActivity

    /**
     * Removes the offset listener added in onViewReady so it does not run against a destroyed
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        appBar.removeOnOffsetChangedListener(offsetChangedListener)
    }

    @Subscribe
    fun onEvent(event: SelfProfileUpdateEvent) {
        if (isSelf) {
            loadData()
        }
    }

    private fun isLazyLoad(): Boolean = !singleInActivity

    private fun onUserVisibleChanged(visible: Boolean) {
        if (!singleInActivity) {
            tabPresenter?.setUserVisible(visible)
        }
    }

    val user: User?
        get() = userResponse?.user

    val viewPager: RgViewPager
        get() = binding.viewPager

    /**
     * The index is updated even before an adapter exists, so a later-created adapter starts on it.
     * The pager moves only when its position differs.
     */
    fun switchSecondTab(intent: Intent) {
        secondTabIndex = tabIndexByName[intent.getStringExtra("secondTabName")] ?: 0
        if (tabPresenter?.currentPosition != secondTabIndex) {
            tabPresenter?.viewPager?.currentItem = secondTabIndex
        }
    }

    @Subscribe
    fun onEvent(event: PersonalRefreshEvent) {
        loadData()
    }

    /**
     * Applies to other users whose ids match, after the first load; the own page uses
     * SelfStatsChangeEvent instead.
     */
    @Subscribe
    fun onEvent(event: UserStatsChangeEvent) {
        val response = userResponse
        if (response != null) {
            if (response.takeIf { event.userIds == userIds && !isSelf } != null) {
                refreshHeaderStats()
            }
        }
    }

    @Subscribe
    fun onEvent(event: SelfStatsChangeEvent) {
        if (userResponse != null && isSelf) {
            refreshHeaderStats()
        }
    }

    /**
     * Only network-loaded own profiles apply. The ids are replaced and the adapter is dropped so
     * setupTabs rebuilds it, and the response is passed in so no fetch is made.
     */
    @Subscribe
    fun onEvent(event: UserProfileLoadedEvent) {
        if (isSelf && !event.isLocal) {
            userIds = event.response.user.toUserIds()
            tabPresenter = null
            loadUser(event.response)
        }
    }

    /**
     * On the own page any change reloads the header; on other pages only a change to the same user
     * does.
     */
    @Subscribe
    fun onEvent(event: UserInfoChangedEvent) {
        val response = userResponse
        if (response != null) {
            if (!isSelf && response.user?.equals(event.user) != true) {
                return
            }
            reloadHeaderUser()
        }
    }

    @Subscribe
    fun onEvent(event: UserUpdateEvent) {
        if (userIds.username == event.username && event.changed) {
            reloadHeaderUser()
        }
    }

    /**
     * Redecorates the snake, action bar and header avatar without refetching the profile.
     */
    @Subscribe
    fun onEvent(event: UserDecorationEvent) {
        if (userIds == event.user.toUserIds()) {
            setupSnake(event.user)
            actionBar.setUser(event.user)
            headerView.bindAvatar(event.user)
        }
    }

    /**
     * Mutates the stored user in place so later bindings see the new mute state.
     */
    @Subscribe
    fun onEvent(event: MuteEvent) {
        if (userIds.username == event.username) {
            userResponse?.user?.let { user ->
                user.muting = event.muting
                actionBar.setUser(user)
            }
        }
    }

    @Subscribe
    fun onEvent(event: UserRelationEvent) {
        if (!isSelf && userIds == event.user.toUserIds()) {
            actionBar.setUser(event.user)
        }
    }

    @Subscribe
    fun onEvent(event: ScrollToTopEvent) {
        tabPresenter?.scrollToTop()
    }

    override fun getLayoutId(): Int = R.layout.nested_refresh

    override val isEventEnabled: Boolean
        get() = true
}
