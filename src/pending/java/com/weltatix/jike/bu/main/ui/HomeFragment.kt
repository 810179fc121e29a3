/*
 * Runs the home screen: a collapsing app bar with a scan button and a search header above a tab
 * pager that TabPresenter manages. setupViews rebuilds both presenters and chooses the default tab
 * through tabIndexMap from the "secondTabName" argument. Show, hide, visibility, back and destroy
 * callbacks are forwarded to the presenters. EventBus handlers rebuild the tab indexes, push
 * activity items and refetch config. appBarCollapsed records the last collapse state, so elevation
 * changes only when that state flips.
 */
package com.weltatix.jike.bu.main.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.reflect.TypeToken
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.FeedListener
import com.weltatix.jike.bu.feed.ui.FeedMessageFragment
import com.weltatix.jike.bu.main.ui.event.ActivityItemsEvent
import com.weltatix.jike.bu.main.ui.event.FeedRefreshEvent
import com.weltatix.jike.bu.scan.ScanLauncher
import com.weltatix.jike.core.AppConfig
import com.weltatix.jike.core.arch.LifecycleCallbacks
import com.weltatix.jike.core.arch.LifecycleHelper
import com.weltatix.jike.core.dataparse.DataParser
import com.weltatix.jike.core.util.DisplayUtils
import com.weltatix.jike.library.data.server.meta.configs.ActivityItem
import com.weltatix.jike.event.ActivityConfigEvent
import com.weltatix.jike.network.api.ActivityApi
import com.weltatix.jike.network.api.ConfigApi
import com.weltatix.jike.page.PageFragment
import com.weltatix.jike.ui.fragment.BaseFragment
import com.weltatix.jike.util.bindUi
import com.weltatix.jike.view.widget.AppBarUtils
import com.weltatix.jike.view.widget.ContainerHelper
import io.belvinor.android.sdk.ktx.ui.dp
import org.greenrobot.eventbus.Subscribe

class HomeFragment : BaseFragment(), LifecycleCallbacks {


    @BindView(R.id.view_fake_status_bar)
    lateinit var fakeStatusBar: View

    @BindView(R.id.lay_action_bar)
    lateinit var layActionBar: View

    @BindView(R.id.iv_scan)
    lateinit var ivScan: ImageView

    @BindView(R.id.lay_app_bar)
    lateinit var layAppBar: AppBarLayout
    @BindView(R.id.lay_container)
    lateinit var layContainer: FrameLayout

    private var layContainerHelper: ContainerHelper? = null

    private var tabPresenter: TabPresenter? = null


    private var searchHeaderPresenter: SearchHeaderPresenter? = null

    /**
     * Held only until setupViews hands it to the tab presenter. A listener set after that is
     * stored but not added until setupViews runs again.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    private var appBarCollapsed = false

    /**
     * The map is empty until initTabIndexes runs on a new intent or on an event, so lookups before
     * then find nothing.
     */
    private val tabIndexMap = HashMap<String, Int>()

    private val fragmentHelper = FragmentHelper()

    override fun shouldShowAppBar() = true

    override fun isViewReady(): Boolean {
        return true
    }

    override fun getLayoutId() = R.layout.fragment_home

    override fun isTitleBarVisible() = false

    override fun onPageShow() {
        LifecycleHelper.onPageShow(this)
    }

    override fun onPageHide() {
        LifecycleHelper.onPageHide(this)
    }

    private fun updateElevation(view: View, visible: Boolean) {
        // The bar gets 8dp of elevation when the flag is true and none otherwise.
        view.elevation = if (visible) view.context.dp(8f) else 0f
    }

    fun setPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        this.pageChangeListener = listener
    }

    /**
     * The app bar is expanded only when AppBarUtils reports it is not already expanded.
     */
    fun expandAppBar() {
        if (!AppBarUtils.isExpanded(layAppBar)) {
            layAppBar.setExpanded(true)
        }
    }

    /**
     * A new intent only rebuilds the tab-name map and does not switch tabs.
     */
    override fun onNewIntent(intent: Intent) {
        initTabIndexes()
    }

    private fun requestSearchPlaceholder() {
        ConfigApi.fetch("searchPlaceholder")
                .bindUi(this)
                .a()
    }

    /**
     * The call is ignored before the views exist or when the tab name is not in tabIndexMap.
     */
    fun selectTab(tabName: String) {
        if (isViewInitialized()) {
            tabIndexMap[tabName]?.let {
                tabPresenter?.setCurrentTab(it)
            }
        }
    }

    override fun setupViews() {
        layContainerHelper = ContainerHelper(layContainer)
        // The fake status bar and the action bar's top margin both use the status bar height, so
        // the action bar sits just below it. Reassigning layoutParams makes the margin change take
        // effect.
        fakeStatusBar.layoutParams.height = DisplayUtils.statusBarHeight()
        (layActionBar.layoutParams as ViewGroup.MarginLayoutParams)
                .apply { topMargin = DisplayUtils.statusBarHeight() }
                .run { layActionBar.layoutParams = this }
        requestSearchPlaceholder()
        // Old presenters are released before being replaced, so repeated setupViews calls leave no
        // earlier instance registered.
        searchHeaderPresenter?.unregister()
        tabPresenter?.onDestroy()
        searchHeaderPresenter = SearchHeaderPresenter(contentView(), genericActivity(), 0)
        tabPresenter = object : TabPresenter(genericActivity(), object : FeedListener {
            override fun onMessage(msg: String) {
                // Feed messages are shown through the container helper, which does nothing when
                // setupViews has not run.
                layContainerHelper?.showMessage(msg)
            }
        }) {
            override fun isHostVisible() = isFragmentVisible()
            // The default tab comes from the "secondTabName" argument, or TAB_RECOMMEND_MESSAGES
            // if that is missing. For example, "tab_nearby" gives index 1 once the indexes exist,
            // and an unknown name falls back to super.defaultIndex().
            override fun defaultIndex() = tabIndexMap[arguments?.getString("secondTabName") ?: TAB_RECOMMEND_MESSAGES]
                    ?: super.defaultIndex()
        }.apply {
            bind(contentView(), childFragmentManager)
            pageChangeListener?.let {
                addOnPageChangeListener(it)
                // The listener is cleared after being added, so a later setupViews does not add it
                // twice.
                pageChangeListener = null
            }
        }
        // The elevation is applied once from the stored flag before any callback fires.
        updateElevation(layAppBar, appBarCollapsed)
        // The callback ignores its offset argument and re-reads AppBarUtils.isCollapsed. It
        // updates the flag and elevation only when the state differs, so repeated calls in the
        // same state do nothing.
        layAppBar.b { _, verticalOffset ->
            AppBarUtils.isCollapsed(layAppBar).let {
                if (it != appBarCollapsed) {
                    appBarCollapsed = it
                    updateElevation(layAppBar, appBarCollapsed)
                }
            }
        }
        ivScan.setOnClickListener {
            ScanLauncher.launch(genericActivity())
        }
    }


    override fun handleBackPressed(): Boolean {
        // Without a presenter, the back press is reported as not handled.
        return tabPresenter?.handleBackPressed() ?: false
    }

    override fun onFragmentShown() {
        // Both showing and hiding run the same refresh before the presenter is told.
        refreshFeedTab()
        tabPresenter?.onShown()
    }

    override fun onFragmentHidden() {
        refreshFeedTab()
        tabPresenter?.onHidden()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            searchHeaderPresenter?.onRecycle()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        searchHeaderPresenter?.unregister()
        // Presenters are released after the base teardown, matching the release done at the start
        // of setupViews.
        tabPresenter?.onDestroy()
    }

    override fun onViewReady(view: View) {
        if (!isViewReady()) {
            setupViews()
        }
        ActivityApi.fetch()
                .bindUi(this)
                .a()
    }

    override fun getCurrentPage(): PageFragment? = tabPresenter?.currentFragment

    override fun onUserVisibilityChanged(visible: Boolean) {
        super.onUserVisibilityChanged(visible)
        tabPresenter?.setUserVisible(visible)
    }

    private fun refreshFeedTab() {
        layAppBar.r(true, true)
        // The feed-page handling runs only when the current tab's fragment is a
        // FeedMessageFragment.
        if (tabPresenter?.currentFragment is FeedMessageFragment) {
            fragmentHelper.handleFeedPage()
        }
    }

    private fun initTabIndexes() {
        // The map is cleared and refilled with exactly two entries: recommend messages at 0 and
        // nearby at 1.
        tabIndexMap.clear()
        tabIndexMap[TAB_RECOMMEND_MESSAGES] = 0
        tabIndexMap[TAB_NEARBY] = 1
    }

    /**
     * The "activities" config string is parsed into a name-to-item map. An empty string, or a
     * parse that returns null, yields an empty HashMap, so callers always get a non-null map.
     */
    private fun getActivityItems(): Map<String, ActivityItem> {
        val activities = AppConfig.instance().getString("activities", "")
        return (if (activities.isNotEmpty()) {
            // The anonymous TypeToken subclass keeps the generic Map<String, ActivityItem> type,
            // which a plain class literal would erase.
            val mapTypeToken = object : TypeToken<Map<String, ActivityItem>>() {

            }.type
            DataParser.fromJson<Map<String, ActivityItem>>(activities, mapTypeToken)
        } else null) ?: HashMap()
    }

    @Subscribe
    fun onEvent(event: ActivityItemsEvent) {
        // The indexes are rebuilt before the presenter receives the refreshed activity items.
        initTabIndexes()
        tabPresenter?.updateActivityItems(getActivityItems())
    }

    @Subscribe
    fun onEvent(event: FeedRefreshEvent) {
        initTabIndexes()
    }

    @Subscribe
    fun onEvent(event: ActivityConfigEvent) {
        // This refetches both config keys, then calls the FeedRefreshEvent handler directly, not
        // through the bus, to rebuild the indexes.
        ConfigApi.fetch("activityTabs", "searchPlaceholder")
                .bindUi(fragment())
                .a()
        onEvent(FeedRefreshEvent())
    }

    companion object {
        private const val TAB_RECOMMEND_MESSAGES = "tab_recommend_messages"
        private const val TAB_NEARBY = "tab_nearby"
    }
}
