/*
 * Shows the discovery page: a tabbed feed pager under a collapsing app bar, with a search bar, a
 * scan button and a floating tip view. The views are built once in onFirstLoad, and each tab's
 * setup is handed to a FeedPagerLayout, which the rest of the fragment drives through
 * tabController. tabPositions maps tab names to pager indices; it is rebuilt on each new intent
 * and on several EventBus events, then read by selectTab and by the pager's initialPosition. A
 * listener passed to setPageChangeListener before onFirstLoad is stored and attached to the pager
 * once it exists.
 */
package app.home

import android.content.Intent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.account2.AccountHelper
import app.api.ConfigApi
import app.api.RecommendFeedApi
import care.HomemadeFeedChangedEvent
import care.CareUnreadTipManager
import app.dismiss.CoordinateAware
import app.feed.ui.FeedPagerCallback
import app.feed3.FloatingTipView
import app.feed3.isCollapsed
import app.feed3.isExpanded
import app.main.home.MainTabViewModel
import page.BasePage
import app.page.PageTracked
import app.rxlifecycle.bindObservable
import app.search.SearchRefreshEvent
import search.ActivityTabsChangedEvent
import app.services.ServiceLocator
import app.theme.dipFloatToPx
import app.user2.UserResponseState
import app.util.ScreenMetrics
import view.updateMargin
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.reflect.TypeToken
import com.weltatix.jike.library.data.server.meta.configs.ActivityItem
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import scan2.ScanHelper
import ui.binding.FragmentDiscoveryBinding

/**
 * 发现界面
 */
class DiscoveryFragment : BasePage(), CoordinateAware {

    override fun getLayoutId(): Int = com.weltatix.jike.R.layout.fragment_discovery

    /**
     * Always false for this page.
     */
    override fun canDisplay(): Boolean = false

    private val binding by FragmentViewBindingDelegate(FragmentDiscoveryBinding::class.java)

    private val fakeStatusBar get() = binding.fakeStatusBar
    private val scanView get() = binding.ivScan
    private val actionBarView get() = binding.layActionBar
    private val barLayout get() = binding.layAppBar
    private val containerView get() = binding.layContainer
    /**
     * Created in onFirstLoad, so it is null until then and pager tips are dropped before that.
     */
    private var floatingTipView: FloatingTipView? = null

    private var topBarController: HomeSearchBar? = null
    private var tabController: FeedPagerLayout? = null
    private val viewModel by activityViewModels<MainTabViewModel>()

    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Holds the last result of barLayout.isCollapsed(), so true means the bar is collapsed; it
     * starts false, which gives zero elevation.
     */
    private var appBarExpanded = false

    /**
     * Tab name to pager index; it stays empty until refreshTabPositions runs, and while empty
     * selectTab does nothing and initialPosition falls back to discoverIndex.
     */
    private val tabPositions = HashMap<String, Int>()

    override fun onHandleIntent(intent: Intent) {
        refreshTabPositions()
    }

    fun reloadTabs() {
        tabController?.scrollAllToTop()
    }

    override fun onFirstLoad() {
        floatingTipView = FloatingTipView(containerView)
        // The fake status bar and the action bar margin both use the status bar height, so the
        // content sits below the system bar.
        fakeStatusBar.layoutParams.height = ScreenMetrics.statusBarHeight
        actionBarView.updateMargin(top = ScreenMetrics.statusBarHeight)

        loadSearchPlaceholder()

        topBarController = HomeSearchBar(binding, coreActivity, 0)
        // Saves the selected page into the activity-scoped view model, so it is restored as
        // initialPosition when the pager is rebuilt.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.discoverIndex = position
            }
        })
        val pagerLayout = object : FeedPagerLayout(coreActivity, barLayout, object : FeedPagerCallback {
            override fun showTip(msg: String) {
                floatingTipView?.show(msg)
            }

            override fun requestExpandAppBar() = expandAppBarIfCollapsed()

        }) {
            override fun isParentVisibleToUser() = getUserVisible()

            // A "tabName" argument that maps to a known index wins; an unknown or missing name
            // uses the saved discoverIndex.
            override val initialPosition: Int
                get() {
                    arguments?.getString("tabName")?.let { tabName ->
                        tabPositions[tabName]?.let { return it }
                    }
                    return viewModel.discoverIndex
                }
        }
        pagerLayout.setup(binding.tab, binding.viewPager, childFragmentManager)
        // Attaches a listener that was set before the pager existed, then clears it so it is added
        // only once.
        pageChangeListener?.let {
            pagerLayout.addPageListener(it)
            pageChangeListener = null
        }
        tabController = pagerLayout
        // Applies the starting elevation before the offset listener can change it.
        setAppBarElevation(barLayout, appBarExpanded)
        barLayout.addOnOffsetChangedListener(offsetListener)
        scanView.setOnClickListener {
            ScanHelper.startScan(coreActivity)
        }

        // Scoped to the view lifecycle; collectLatest drops a pending badge update when a newer
        // unread state arrives, and distinctUntilChanged skips repeated equal values.
        viewLifecycleOwner.lifecycleScope.launch {
            CareUnreadTipManager.getUnreadFlow().distinctUntilChanged().collectLatest {
                tabController?.setCareTabBadge(it.exists)
            }
        }
    }

    fun selectTab(tabName: String) {
        // Ignored when the fragment is not added or the name has no known position.
        if (!isFragmentAdded()) return
        tabPositions[tabName]?.let { tabPosition ->
            tabController?.selectPage(tabPosition)
        }
    }

    /**
     * Pull-to-refresh is on only while the care tab is visible, and off before the pager exists.
     */
    override fun isRefreshEnabled() = tabController?.isCareVisible() ?: false

    override fun onRefresh() {
        expandAppBar()
        tabController?.resumeFeed()
    }

    override fun refresh() {
        expandAppBar()
        tabController?.pauseFeed()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        tabController?.setUserVisible(visible)
    }

    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        if (visible) {
            topBarController?.release()
        }
    }

    override fun onViewReady(view: View) {
        // shouldLoadFirst returns true here, so this call is skipped in this class.
        if (!shouldLoadFirst()) onFirstLoad()
        RecommendFeedApi.showNoviceGuideNotifications()
            .bindObservable(this)
            .subscribe()
        binding.coordinator.applyNavigationInset()
    }

    override fun getParentPage(): PageTracked? = tabController?.currentFragment

    private fun setAppBarElevation(view: View, collapse: Boolean) {
        // 8 dp of elevation while collapsed, none while expanded.
        val elevation = if (collapse) {
            dipFloatToPx(view.context, 8f).toFloat()
        } else {
            0f
        }

        view.elevation = elevation
    }

    override fun onDestroy() {
        super.onDestroy()
        topBarController?.unregister()
    }

    /**
     * Elevation is changed only when the collapsed state flips, not on every offset step.
     */
    private val offsetListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val newExpanded = barLayout.isCollapsed()
            if (newExpanded != appBarExpanded) {
                appBarExpanded = newExpanded
                setAppBarElevation(barLayout, appBarExpanded)
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the listener added in onFirstLoad, so a destroyed view is no longer updated.
        barLayout.removeOnOffsetChangedListener(offsetListener)
    }

    private fun loadSearchPlaceholder() {
        ConfigApi.getConfigs("searchPlaceholder")
            .bindObservable(this)
            .subscribe({}, {})
    }

    override val isEventEnabled: Boolean get() = true

    override fun shouldLoadFirst() = true

    private fun expandAppBar() {
        barLayout.setExpanded(true, true)
    }

    private fun getActivityItems(): Map<String, ActivityItem> {
        val json = ServiceLocator.store.get("activities", "")
        val type = object : TypeToken<Map<String, ActivityItem>>() {}.type
        // An empty stored string gives an empty map; a null parse result also falls back to an
        // empty map. The TypeToken keeps the generic map type for Gson.
        return json.takeIf { json.isNotEmpty() }?.let {
            ServiceLocator.json.fromJson<Map<String, ActivityItem>>(it, type)
        } ?: hashMapOf()
    }

    /**
     * Rebuilt from scratch each time. With the homemade feed on, recommend=0, care=1, nearby=2;
     * with it off, recommend=0, nearby=1.
     */
    private fun refreshTabPositions() {
        tabPositions.clear()
        tabPositions["tab_recommend_messages"] = 0
        var tabIndex = 1
        if (AccountHelper.instance.preferences.exploreHomemadeFeedPageOn) {
            tabPositions["tab_care"] = tabIndex
            tabIndex++
        }
        tabPositions["tab_nearby"] = tabIndex
    }


    @Subscribe
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: UserResponseState) {
        ConfigApi.getConfigs(
            "activityTabs",
            "searchPlaceholder"
        ).bindObservable(this).subscribe({}, {})
        // Calls the SearchRefreshEvent handler directly, so tab positions are rebuilt too.
        onEvent(SearchRefreshEvent())
    }

    @Subscribe
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: HomemadeFeedChangedEvent) {
        // Positions are rebuilt before the care tab is updated, so selectTab sees the new indices.
        refreshTabPositions()
        tabController?.updateCareTab()
    }

    @Subscribe
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: ActivityTabsChangedEvent) {
        refreshTabPositions()
        tabController?.syncActivityTabs(getActivityItems())
    }

    @Subscribe
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: SearchRefreshEvent) {
        refreshTabPositions()
    }

    fun setPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        pageChangeListener = listener
    }

    fun expandAppBarIfCollapsed() {
        if (!barLayout.isExpanded()) {
            // Unlike expandAppBar, this only asks to expand when the bar is not already expanded.
            barLayout.setExpanded(true)
        }
    }

    companion object
}
