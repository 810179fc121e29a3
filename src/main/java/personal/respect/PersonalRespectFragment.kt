/*
 * Shows a user's respect page: a collapsing header with the profile, and a pager of two respect
 * tabs below it. Arguments supply a User or only UserIds. onFirstLoad either binds that user at
 * once or fetches the profile, and fetched responses pass through the activity-scoped
 * RespectViewModel, whose LiveData feeds onUserChanged and so bindUser again. bindUser builds the
 * tab pager only while tabsAdapter is null, so each rebuild for new data first calls
 * clearUserState to drop the old tabs. The app bar offset drives the fade of the action bar, space
 * view, tab background and list overlays, and event-bus events rebuild the page when the shown
 * user, the own account or an option changes.
 */
package personal.respect

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import app.account2.AccountHelper
import app.api.AccountApi
import app.image2.ImageLoader
import app.personal.BooleanOptions
import app.rxlifecycle.bindObservable
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.user.maskColors
import app.user.parseMaskColor
import app.user2.UserResponseState
import app.util.StatusBarUtils
import com.bumptech.glide.Priority
import com.google.android.material.appbar.AppBarLayout
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.topicdetail.CropTransformation
import com.weltatix.jike.databinding.FragmentPersonalRespectBinding
import com.weltatix.jike.library.data.client.UserIds
import com.weltatix.jike.library.data.client.toUserIds
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.user.UserResponse
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import kotlin.math.abs
import org.greenrobot.eventbus.Subscribe
import page.BasePage
import ui.graphics.withAlphaFraction
import userdata.UserAttachment
import view.takeIfVisible

/**
 * 主页的已获得尊重界面
 */
class PersonalRespectFragment : BasePage() {

    override fun getLayoutId() = R.layout.fragment_personal_respect

    private val bindingDelegate = FragmentViewBindingDelegate(FragmentPersonalRespectBinding::class.java)
    private val binding: FragmentPersonalRespectBinding by bindingDelegate

    private var user: User? = null
    private var userIds: UserIds? = null
    private var tabsAdapter: RespectTabs? = null
    /**
     * Set once in readArguments; it gates the own-account event handlers below.
     */
    private var isMine = false
    /**
     * True when the page stands alone. When false, the page is embedded in a parent and tab
     * visibility is forwarded through onVisibilityChanged.
     */
    private var singleInActivity = true

    private val offsetListener: AppBarLayout.OnOffsetChangedListener by lazy {
        AppBarLayout.OnOffsetChangedListener { _, offset ->
            val absOffset = abs(offset)
            // Example: with totalScrollRange 300 and offset -150, isTotalScroll is false and
            // fraction is 0.5, and the space view, tab fragments and tab background all get 0.5;
            // at offset -300 isTotalScroll turns true and fraction is 1.
            val isTotalScroll = absOffset >= binding.appBar.totalScrollRange
            binding.layRespectActionBar.setAlphaAnimated(isTotalScroll)
            val fraction = absOffset / binding.appBar.totalScrollRange.toFloat()
            binding.laySpaceView.setFadeProgress(fraction)
            tabsAdapter?.updateAlpha(fraction)
            binding.tabBackground.alpha = fraction
        }
    }

    private val viewModel by activityViewModels<RespectViewModel>()

    private fun readArguments(arguments: Bundle) {
        user = arguments.getParcelable("data")
        // An explicit "userIds" argument wins; otherwise the ids come from the passed user, and
        // they stay null when neither is given.
        userIds = arguments.getParcelable("userIds") ?: user?.toUserIds()
        // Ownership is judged from the user's ids first, then from userIds, and is false when both
        // are missing.
        isMine = (user?.toUserIds() ?: userIds)?.let { AccountHelper.instance.isMyId(it.username) } ?: false
        singleInActivity = arguments.getBoolean("single_in_activity", true)
    }

    private fun setupHeaderInsets() {
        // The collapsed header keeps at least the top inset as its height, so it does not shrink
        // under the status bar.
        binding.collapsingToolbar.minimumHeight = StatusBarUtils.getTopInset()
        StatusBarUtils.applyToolbarInset(binding.layRespectActionBar)
        StatusBarUtils.applyTopMargin(binding.laySpaceView)
    }

    private fun loadUserProfile() {
        // doFinally stops the pull-to-refresh indicator whether the request succeeds or fails.
        AccountApi.getProfile(userIds!!.username).doFinally { stopRefreshing() }
                .bindObservable(this)
                .subscribe({
                    this.onProfileLoaded(it)
                }, {})
    }

    private fun stopRefreshing() = binding.layRefresh.stopRefresh()

    private fun onProfileLoaded(userResponse: UserResponse) {
        this.user = userResponse.user
        // The view model publishes the response only when its ids match the tracked ones; the
        // observer set in onViewReady may then run bindUser a second time, which by then only
        // refreshes the current tab.
        bindUser(userResponse.user)
        viewModel.onUserResponse(userResponse)
    }

    private fun bindUser(user: User) {
        // header background
        binding.layBackground.takeIfVisible { singleInActivity }?.run {
            // The background image and mask colors are applied only when takeIfVisible yields the
            // view for the singleInActivity condition.
            run {
                ImageLoader.factory.forFragment(this@PersonalRespectFragment)
                        .load(user.backgroundImage?.preferMiddleUrl())
                        .transform(CropTransformation(dipToPx(getCoreActivity(), 10)))
                        .dontAnimate()
                        .priority(Priority.HIGH)
                        .into(binding.layBackground.getBaseImage())
            }
            user.maskColors()?.let {
                binding.layBackground.setColors(it)
            }
        }

        binding.laySpaceView.bind(user)
        binding.layRespectActionBar.setup(user)
        // With a mask color, the tab strip is filled with that color at 0.9 alpha, shadow radius
        // 10 and corner mask 3; without one it keeps its current background.
        user.parseMaskColor()?.let {
            ShapeBackgrounds
                .fillBuilderWithAttr(it.toInt().withAlphaFraction(.9f))
                .withShadowRadius(10f)
                .withCornerMask(3)
                .applyTo(binding.tabBackground)
        }

        val tabs = tabsAdapter
        // The first bind creates and attaches the tab pager, and later binds only refresh the
        // current tab. Tabs built for an earlier user therefore stay until clearUserState sets
        // tabsAdapter to null.
        if (tabs == null) {
            val activity = getCoreActivity()
            val newTabs = ProfileRespectTabs(user, this, activity)
            newTabs.setup(binding.tab, binding.viewPager, childFragmentManager)
            tabsAdapter = newTabs
        } else {
            tabs.currentFragment?.refresh()
        }
    }

    private fun clearUserState() {
        // Expands the header without animation, then discards the tab fragments, so the next
        // bindUser builds fresh tabs.
        binding.appBar.setExpanded(true, false)
        binding.laySpaceView.hideAvatars()
        tabsAdapter?.releaseFragments()
        tabsAdapter = null
    }

    private fun onUserChanged(user: User) {
        this.user = user
        // Recomputing the ids from the new user keeps the match in onEvent(UserAttachment) in step
        // with what is shown.
        this.userIds = user.toUserIds()

        bindUser(user)
    }

    override fun onHandleIntent(intent: Intent) {
        consumeArguments { readArguments(it) }
    }

    override fun getParentPage() = tabsAdapter?.currentFragment

    override fun onFirstLoad() {
        // Runs on first show and after clearUserState. A known user is bound directly; otherwise
        // the profile is fetched by userIds.
        val user = this.user
        if (user == null) {
            loadUserProfile()
        } else {
            this.userIds = user.toUserIds()
            bindUser(user)
        }
    }

    override fun shouldLoadFirst() = true

    override fun onRefresh() {
        binding.layRefresh.resetRefresh()
    }

    override fun refresh() {
        super.refresh()
        binding.appBar.setExpanded(true, false)
    }

    override fun onViewReady(view: View) {
        // Clearing the toolbar's own insets listener leaves inset handling to setupHeaderInsets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.collapsingToolbar, null)

        // The view model needs the ids before any response arrives, because it drops the profiles
        // of other users.
        viewModel.setUserIds(userIds!!)

        setupHeaderInsets()

        binding.appBar.addOnOffsetChangedListener(offsetListener)

        binding.layRefresh.apply {
            // The refresh indicator starts below the status bar, and pulling refetches the
            // profile.
            setRefreshStartOffset(StatusBarUtils.getStatusBarHeight())
            setOnRefreshListener {
                loadUserProfile()
            }
        }

        viewModel.user.observe(viewLifecycleOwner) {
            onUserChanged(it)
        }
    }

    override val isEventEnabled: Boolean
        get() = true

    override fun canDisplay() = singleInActivity

    /**
     * The offset listener and the tab fragments use this view's binding, so they are dropped here;
     * a new view gets a fresh tab pager on its next bind.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.laySpaceView.hideAvatars()
        tabsAdapter?.releaseFragments()
        tabsAdapter = null
        binding.appBar.removeOnOffsetChangedListener(offsetListener)
    }

    @Subscribe
    fun onEvent(event: UserAttachment) {
        // Reacts only when the event concerns the shown user and carries this activity as payload.
        // The stored user is kept, so the page is rebuilt from it and not refetched.
        if (userIds == event.user.toUserIds() && event.payload == getCoreActivity()) {
            clearUserState()
            onFirstLoad()
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)

        // in parent
        if (!singleInActivity) {
            // Only an embedded page forwards its visibility to the tabs.
            tabsAdapter?.setUserVisible(visible)
        }
    }

    @Subscribe
    fun onEvent(event: UserResponseState) {
        // 只更新自己的 profile
        if (!this.isMine || event.notLoggedIn) return
        // Storing the event's user makes onFirstLoad rebind from it without a network request.
        this.user = event.userResponse.user
        clearUserState()
        onFirstLoad()
    }

    @Subscribe
    fun onEvent(event: BooleanOptions) {
        if (!event.enabled || !isMine) return
        // For the own account only, each enabled option rebinds the page with the current
        // account's user.
        bindUser(AccountHelper.instance.me)
    }

    private inner class ProfileRespectTabs(user: User, private val fragment: PersonalRespectFragment, activity: RgGenericActivity<*>) :
        RespectTabs(activity, user) {
        /**
         * The tabs treat the parent as visible when the page stands alone or when this fragment is
         * user-visible.
         */
        override fun isParentVisibleToUser(): Boolean {
            return fragment.singleInActivity || fragment.userVisible
        }
    }
}
