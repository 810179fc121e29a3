/*
 * Hosts the home screen, where a collapsing app bar with search and header areas sits above a
 * pager of tabs whose pages support pull-to-refresh. Tab names map to pager positions in
 * tabIndexMap. initTabIndexes rebuilds that map from user settings and the "activities" config
 * when an intent arrives or an activities, tabs or login event is posted. selectTab,
 * defaultTabIndex and isPersonalRecommendTab read the map. initViews builds the presenters and
 * wires pull-to-refresh so it ends only after the header refresh and any pending feed refresh
 * tracked by refreshEvents. The event bus subscription lasts from onViewCreated to onDestroyView.
 */
package com.weltatix.jike.business.main.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.google.android.material.appbar.AppBarLayout
import com.weltatix.jike.R
import com.weltatix.jike.business.feed.event.FeedRefreshEvent
import com.weltatix.jike.business.feed.ui.FeedFragment
import com.weltatix.jike.business.feed.ui.FeedRefreshListener
import com.weltatix.jike.business.main.ui.event.ActivitiesChangedEvent
import com.weltatix.jike.business.main.ui.event.TabsChangedEvent
import com.weltatix.jike.business.main.ui.shortcuts.HomeHeaderPresenter
import com.weltatix.jike.business.scan.ScanLauncher
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.callback.NightCallback
import com.weltatix.jike.core.intent.IntentHandler
import com.weltatix.jike.core.night.NightHelper
import com.weltatix.jike.core.night.NightView
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.data.server.meta.configs.Activities
import com.weltatix.jike.event.LoginEvent
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.event.EventBusHelper
import com.weltatix.jike.model.api.RxSettings
import com.weltatix.jike.ui.fragment.BaseFragment
import com.weltatix.jike.ui.page.PageAdapter
import com.weltatix.jike.util.RxLifecycle
import com.weltatix.jike.view.widget.AppBarStates
import com.weltatix.jike.view.widget.MessageView
import com.weltatix.jike.view.widget.nestedscroll.NestedRefreshLayout

import org.greenrobot.eventbus.Subscribe

/**
 * Home page Fragment with the subscribed, recommended, billboard and nearby tabs.
 */
class HomeFragment : BaseFragment(), IntentHandler {

    @BindView(R.id.fakeStatusBar)
    lateinit var fakeStatusBar: View
    @BindView(R.id.layHeaderContainer)
    lateinit var layHeaderContainer: ViewGroup
    @BindView(R.id.laySearchContainer)
    lateinit var laySearchContainer: AppBarLayout
    @BindView(R.id.layNestedRefresh)
    lateinit var layNestedRefresh: NestedRefreshLayout
    @BindView(R.id.layAppBar)
    lateinit var layAppBar: AppBarLayout
    @BindView(R.id.layMain)
    lateinit var layMain: FrameLayout
    @BindView(R.id.ivScan)
    lateinit var ivScan: ImageView

    private var searchPresenter: SearchHeaderPresenter? = null
    private var headerPresenter: HomeHeaderPresenter? = null

    private var tabsPresenter: TabsPresenter? = null
    /**
     * Held only until initViews hands it to the TabsPresenter, then cleared, so it is attached
     * once.
     */
    private var pageListener: ViewPager.f? = null
    private var activities: Activities? = null
    /**
     * Despite its name, this holds whether the app bar was collapsed at the last offset change;
     * elevations are reapplied only when it flips.
     */
    private var nightMode = false

    /**
     * Maps tab name to pager position for the tabs currently shown, so looking up a hidden tab
     * yields null.
     */
    private val tabIndexMap = hashMapOf<String, Int>()

    /**
     * Tracks whether a feed page refresh is pending, so the pull-to-refresh can wait for it.
     */
    private val refreshEvents = RefreshEvents()

    val isPersonalRecommendTab: Boolean
        get() {
            // Before the view and presenter exist there is no current tab to compare, so the
            // result is false.
            if (isViewInitialized()) {
                val tabIndex = tabsPresenter!!.currentItem()
                val pos = tabIndexMap[TAB_PERSONAL_RECOMMEND]
                return pos != null && tabIndex == pos
            }
            return false
        }

    override val isFirstTab: Boolean
        get() = tabsPresenter?.isFirstTab() ?: false

    override fun layoutResId(): Int {
        return R.layout.fragment_home
    }

    override fun needsToolbar(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
        headerPresenter?.destroy()
    }

    override fun handleIntent(intent: Intent) {
        // This also loads the activities config that initViews passes to the TabsPresenter, so it
        // must run before initViews for the presenter to receive it.
        initTabIndexes()
    }

    override fun onResume() {
        super.onResume()
        headerPresenter?.resume()
    }

    // Tab positions shift depending on which optional tabs are shown
    private fun initTabIndexes() {
        // Worked example: with the subscribe tab hidden and a billboard present, recommend is 0,
        // billboard 1 and nearby 2; with subscribe shown and no billboard, subscribed is 0,
        // recommend 1 and nearby 2. Nearby is always last.
        tabIndexMap.clear()
        activities = AppContext.configStore().get("activities", Activities::class.java)
        var position = 0
        if (!AccountManager.instance().userSettings().hideSubscribeTab) {
            tabIndexMap[TAB_SUBSCRIBED] = position++
        }
        tabIndexMap[TAB_PERSONAL_RECOMMEND] = position++
        activities?.let {
            if (it.billboard != null) {
                tabIndexMap[TAB_BILLBOARD] = position++
            }
        }
        tabIndexMap[TAB_NEARBY] = position
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // The search bar spans the toolbar plus the status bar. The extra top padding keeps its
        // contents below the status bar, and the minimum height keeps that strip visible when
        // collapsed.
        laySearchContainer.layoutParams.height = ScreenUtil.toolbarHeight() + ScreenUtil.statusBarHeight()
        laySearchContainer.setPadding(laySearchContainer.paddingLeft,
                laySearchContainer.paddingTop + ScreenUtil.statusBarHeight(),
                laySearchContainer.paddingRight,
                laySearchContainer.paddingBottom)
        laySearchContainer.minimumHeight = ScreenUtil.statusBarHeight()

        fakeStatusBar.layoutParams.height = ScreenUtil.statusBarHeight()
        loadSearchPlaceholder()

        val messageView = MessageView(layMain)
        val activity = activity()
        // initViews can run again for a rebuilt view, so any previous presenters are destroyed
        // before new ones replace them.
        searchPresenter?.destroy()
        this.tabsPresenter?.destroy()
        searchPresenter = SearchHeaderPresenter(view, activity, 0)
        // The lambda reports true only while this fragment is shown and the app bar is fully
        // expanded.
        headerPresenter = HomeHeaderPresenter(layHeaderContainer) {
            isShownToUser() && AppBarStates.isFullyExpanded(layAppBar)
        }

        val tabsPresenter = object : TabsPresenter(activity, activities, object : FeedRefreshListener {
            override fun onRefreshFinished() {
                // A page reporting that its refresh finished releases the wait in
                // refreshEvents.awaitFinish.
                refreshEvents.finish()
            }

            override fun onMessage(msg: String) {
                messageView.show(msg)
            }
        }) {
            override fun isHostVisible(): Boolean {
                return isShownToUser()
            }

            override fun defaultTabIndex(): Int {
                // The second-tab name comes from the arguments and defaults to personal recommend.
                // A name missing from tabIndexMap, such as billboard when no billboard config
                // exists, falls back to the superclass default.
                return tabIndexMap[arguments?.getString(EXTRA_SECOND_TAB_NAME) ?: TAB_PERSONAL_RECOMMEND]
                        ?: super.defaultTabIndex()
            }
        }
        tabsPresenter.attach(view, childFragmentManager)
        // A listener set before the presenter existed is attached now and then dropped.
        pageListener?.let {
            tabsPresenter.addPageChangeListener(it)
            pageListener = null
        }
        this.tabsPresenter = tabsPresenter
        // Only a tab refresh reloads the current page. FeedFragment pages are prepared and
        // registered in refreshEvents first, so the combined wait below covers them.
        layNestedRefresh.setOnRefreshListener { isTab ->
            loadSearchPlaceholder()
            if (isTab) {
                val page = tabsPresenter.currentFragment()
                if (page != null) {
                    if (page is FeedFragment) {
                        page.prepareRefresh()
                        refreshEvents.start()
                    }
                    page.refreshPage()
                }
            }

            // Finish the pull-to-refresh once both the header and the feed are done
            val o = headerPresenter!!.refresh()
                    .a(refreshEvents.awaitFinish()) { a, _ -> a }
                    .e { layNestedRefresh.finishRefresh() }
            // The combining lambda keeps only the header's value, and binding ties the chain to
            // the fragment's lifecycle.
            RxLifecycle.bind(o, fragment())
                    .subscribe()
        }

        (layAppBar as NightView).setNightCallback(object : NightCallback {
            override fun call() {
                // Initial state: in night theme the search container has elevation while the app
                // bar is not collapsed, and the app bar has elevation only when collapsed.
                applyElevation(laySearchContainer, NightHelper.isNightMode(activity()) && !nightMode)
                applyElevation(layAppBar, nightMode)

                layAppBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                    override fun onOffsetChanged(layout: AppBarLayout, i: Int) {
                        // Elevations update only when the collapsed state changes. The app bar
                        // gains elevation when collapsed, and in night theme the search container
                        // loses it at the same moment.
                        val upIsNightMode = AppBarStates.isCollapsed(layAppBar)
                        if (upIsNightMode != nightMode) {
                            nightMode = upIsNightMode
                            if (NightHelper.isNightMode(activity())) {
                                applyElevation(laySearchContainer, !nightMode)
                            }
                            applyElevation(layAppBar, nightMode)
                        }
                    }
                })
            }
        })

        ivScan.setOnClickListener { ScanLauncher.launch(activity()) }
    }

    private fun applyElevation(view: View, isNightMode: Boolean) {
        // Elevation is 0 whenever the flag is false.
        val elevation = if (isNightMode) org.jetbrains.anko.b_2.a(view.context, 4f).toFloat() else 0f
        view.elevation = elevation
    }

    /**
     * The listener is stored until the next initViews attaches it; see pageListener.
     */
    fun setPageChangeListener(listener: ViewPager.f) {
        pageListener = listener
    }

    fun selectTab(name: String) {
        // Unknown tab names and calls made before the view exists are ignored.
        if (isViewInitialized()) {
            val index = tabIndexMap[name]
            if (index != null) {
                tabsPresenter!!.selectTab(index)
            }
        }
    }

    override fun onVisibleChanged(isVisible: Boolean) {
        super.onVisibleChanged(isVisible)
        headerPresenter?.refresh(isVisible)
    }

    private fun scrollToTopAndRefresh() {
        // Expands the app bar with animation, then starts the refresh. As in the pull-to-refresh
        // listener, only FeedFragment pages are tracked in refreshEvents.
        layAppBar.setExpanded(true, true)
        layNestedRefresh.autoRefresh()
        if (tabsPresenter!!.currentFragment() is FeedFragment) {
            refreshEvents.start()
        }
    }

    private fun loadSearchPlaceholder() {
        // The result is not used here; the subscription is bound to this fragment's lifecycle.
        RxLifecycle.bind(RxSettings.configsAppGet("searchPlaceholder"), this)
                .subscribe()
    }

    override fun scrollToTop() {
        scrollToTopAndRefresh()
        // The content refresh runs first, then the current tab scrolls to the top.
        tabsPresenter!!.scrollToTop()
    }

    override fun refreshContent() {
        scrollToTopAndRefresh()
        tabsPresenter!!.refreshContent()
    }

    override fun pageAdapter(): PageAdapter? {
        return tabsPresenter
    }

    override fun onPageVisibleChanged(visible: Boolean) {
        super.onPageVisibleChanged(visible)
        // Passes page visibility on to the tabs.
        tabsPresenter!!.onVisibleChanged(visible)
    }

    override fun onDestroy() {
        super.onDestroy()
        // These two presenters are released here, not in onDestroyView as headerPresenter is.
        searchPresenter?.destroy()
        tabsPresenter?.destroy()
    }

    @Subscribe
    fun onEvent(event: ActivitiesChangedEvent) {
        initTabIndexes()
        // Indexes are rebuilt first, then the presenter receives the freshly read config.
        tabsPresenter?.updateActivities(AppContext.configStore().get("activities", Activities::class.java))
    }

    @Subscribe
    fun onEvent(event: TabsChangedEvent) {
        initTabIndexes()
        tabsPresenter?.reloadTabs()
    }

    @Subscribe
    fun onEvent(event: LoginEvent) {
        // Fetches the account-dependent configs again, then reuses the tabs-changed handling to
        // rebuild indexes and reload tabs.
        RxLifecycle.bind(RxSettings.configsAppGet("centralEntry", "activities", "searchPlaceholder"), fragment())
                .subscribe()
        onEvent(TabsChangedEvent())
    }

    @Subscribe
    fun onEvent(event: FeedRefreshEvent) {
        // Handled through the inherited refreshPage.
        refreshPage()
    }

    companion object {
        const val EXTRA_SECOND_TAB_NAME = "secondTabName"
        const val TAB_SUBSCRIBED = "tab_subscribed"
        const val TAB_NEARBY = "tab_nearby"
        const val TAB_PERSONAL_RECOMMEND = "tab_personal_recommend"
        const val TAB_BILLBOARD = "tab_billboard"
    }
}
