/*
 * Builds a tabbed feed pager on top of TabFragmentPager, where initFragments creates the tabs and
 * onAdapterCreated adds the matching pages in the same order: recommend, then care (only when the
 * account preference exploreHomemadeFeedPageOn is on), then nearby. updateCareTab later adds or
 * removes the care page to follow that preference, keeping nearby last. syncActivityTabs keeps a
 * set of web-view tabs in step with a map of activity items, matched by title. A shared
 * feedObserver routes page messages to the callback, and an app-bar offset listener passes each
 * offset delta to every page's recycler view. Most public methods return early while no view pager
 * exists.
 */
package app.home

import android.content.Context
import android.database.DataSetObserver
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.ViewPager
import app.account2.AccountHelper
import app.feed.ui.FeedPagerCallback
import observer.FeedObserver
import app.rxlifecycle.PreferenceProperty
import app.theme.withArguments
import app.util.DateUtils2
import app.util.StringResUtils
import app.util.ViewUtils
import app.web.WebViewFragment
import adapter.FragmentTabAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.weltatix.jike.R
import com.weltatix.jike.bu.care.CareFragment
import com.weltatix.jike.bu.feed.ui.NearbyMessageFragment
import com.weltatix.jike.bu.feed.ui.RecommendFragment
import com.weltatix.jike.library.data.server.meta.configs.ActivityItem
import com.weltatix.jike.util.InstallMarketHelper
import page.BasePage
import tabs.TabFragmentPager
import ui.gesture.PositionListener

/**
 * The callback receives tips and app-bar expand requests from the pages, and layAppBar is watched
 * for offset changes; subclasses supply isParentVisibleToUser.
 */
open class FeedPagerLayout(
    context: Context,
    private val layAppBar: AppBarLayout,
    private val callback: FeedPagerCallback
) : TabFragmentPager<BasePage>(context) {
    /**
     * Handed to the feed pages: their messages become tips, and a failed first load expands the
     * app bar.
     */
    private val feedObserver = object : FeedObserver {
        override fun showMessage(msg: String) = callback.showTip(msg)

        override fun dismiss() = callback.requestExpandAppBar()
    }
    /**
     * Chosen once from a market check; the same string serves as tab title and page title.
     */
    private val recommendTitle: String by lazy { if (InstallMarketHelper.isHuawei()) "推荐" else "动态广场" }
    private val careTitle = "只看"
    /**
     * Lazy and shared, so the Tab added in initFragments is the same instance that onPageSelected
     * and setCareTabBadge compare by identity.
     */
    private val careTab: TabLayout.Tab by lazy { createTab(careTitle) }
    private val nearbyTitle: String by lazy { context.getString(R.string.tab_nearby) }

    /**
     * Persisted time in milliseconds, default 0, of when the care badge was last hidden;
     * setCareTabBadge checks it against today.
     */
    private var careDurationTip by PreferenceProperty("care_duration_tip", 0L)

    /**
     * Tab order here must match page order in onAdapterCreated, since both test the same
     * preference.
     */
    override fun initFragments() {
        tabLayout.addTab(createTab(recommendTitle))
        if (AccountHelper.instance.preferences.exploreHomemadeFeedPageOn) {
            tabLayout.addTab(careTab)
        }

        tabLayout.addTab(createTab(StringResUtils.getStringById(R.string.tab_nearby)))
    }

    override fun onAdapterCreated(adapter: FragmentTabAdapter<BasePage>) {
        // Every page gets feedObserver and a parentVisibleToUser argument taken at creation time.
        adapter.addFragment(RecommendFragment().apply { setObserver(feedObserver) }
            .withArguments("parentVisibleToUser" to isParentVisibleToUser()), recommendTitle)
        if (AccountHelper.instance.preferences.exploreHomemadeFeedPageOn) {
            adapter.addFragment(createCareFragment(), careTitle)
        }
        adapter.addFragment(createNearbyFragment(), nearbyTitle)
        viewPager.adapter = adapter
        // With three pages the limit is 2, so every page stays alive; the observer below
        // recomputes it whenever pages are added or removed.
        viewPager.offscreenPageLimit = adapter.count - 1
        adapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                viewPager.offscreenPageLimit = adapter.count - 1
            }
        })

        // Sets the tab layout's scroll flags to a fixed value, the same for every page.
        fun applyScrollFlags(position: Int) {
            tabLayout.updateLayoutParams<AppBarLayout.LayoutParams> {
                scrollFlags = 5
            }
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tabLayout.updateLayoutParams<AppBarLayout.LayoutParams> {
                    applyScrollFlags(position)
                }
                // Opening the care tab hides its badge, which also stores the time in
                // careDurationTip.
                if (tabLayout.getTabAt(position) == careTab) {
                    setCareTabBadge(false)
                }
            }
        })
        //支持 tab 栏置顶回收时大小变化
        layAppBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            //如果头部降低了 10px，就要让列表的内容上移 10px
            private var lastOffset = 0

            override fun onOffsetChanged(layout: AppBarLayout, offset: Int) {
                // For example, lastOffset -30 and offset -20 give deltaPx -10 as the header
                // expands again.
                val deltaPx = lastOffset - offset
                adapter.getFragments().forEach { page ->
                    if (!page.hasRecyclerView) return@forEach
                    (page.fragmentRecyclerView as? PositionListener)?.onPositionChanged(deltaPx)
                }
                // The first callback is measured from an offset of 0.
                lastOffset = offset
            }
        })

        //确保自定义的 scroll flags 被应用
        applyScrollFlags(initialPosition)
    }

    /**
     * Returns whether the listener was attached, so a caller can tell that the pager did not exist
     * yet.
     */
    fun addPageListener(listener: ViewPager.OnPageChangeListener): Boolean {
        val hasPager = hasViewPager
        if (hasPager) {
            viewPager.addOnPageChangeListener(listener)
        }
        return hasPager
    }

    /**
     * False when there is no current page.
     */
    fun isCareVisible(): Boolean {
        return currentFragment?.isRefreshEnabled() ?: false
    }

    fun resumeFeed() {
        currentFragment?.refreshIfVisible()
    }

    fun pauseFeed() {
        currentFragment?.refreshOnRequest()
    }

    /**
     * Sends a position of 0 to each recycler page that is a PositionListener; does nothing without
     * an adapter.
     */
    fun scrollAllToTop() {
        adapter2?.getFragments()?.forEach { page ->
            if (!page.hasRecyclerView) return@forEach
            (page.fragmentRecyclerView as? PositionListener)?.onPositionChanged(0)
        }
    }

    fun selectPage(position: Int) {
        if (!hasViewPager) return
        adapter2?.let {
            // Out-of-range positions are ignored, and the switch happens without animation.
            if (position !in 0 until it.count) return
            viewPager.setCurrentItem(position, false)
        }
    }

    fun syncActivityTabs(newActivities: Map<String, ActivityItem>) {
        adapter2?.let { adapter ->
            // 移除滚动 tab
            adapter.titles.toMutableList()
                .also { it.removeAll(newActivities.values.map(ActivityItem::title)) }
                .forEach { title ->
                    val index = adapter.indexOfTitle(title)
                    // Index is looked up again for each title because earlier removals shift
                    // positions.
                    if (index != -1) {
                        if (adapter.getItem(index) is WebViewFragment) removeFragment(index)
                    }
                }

            // 插入新的滚动 tab
            newActivities.entries
                .sortedByDescending { it.value.weight }
                .forEach { (_, item) ->
                    val title = item.title
                    // Titles already present are skipped, preventing duplicates.
                    if (adapter.indexOfTitle(title) == -1) {
                        addFragment(WebViewFragment.newInstance(Bundle().apply {
                            putBoolean("parentVisibleToUser", isParentVisibleToUser())
                            putString("url", item.url)
                        }), item.title, adapter.count /*确保追加到最后*/)
                    }
                }
        }

    }

    fun updateCareTab() {
        if (!hasViewPager) return
        adapter2?.let { adapter ->
            if (AccountHelper.instance.preferences.exploreHomemadeFeedPageOn) {
                // NearbyFragment is always at the end of the page list
                if (!adapter.titles.contains(careTitle)) {
                    // Drops the last page, assumed to be nearby, then appends care and a fresh
                    // nearby so the order ends with care, nearby.
                    removeFragment(adapter.count - 1 /*remove nearby fragment temporarily*/)
                    addFragment(createCareFragment(), careTitle, adapter.count)
                    addFragment(createNearbyFragment(), nearbyTitle, adapter.count)
                    adapter.notifyDataSetChanged()
                }
            } else {
                if (adapter.titles.contains(careTitle)) {
                    // Moves the selection to the first tab before the care page is removed.
                    tabLayout.selectTab(tabLayout.getTabAt(0))
                    removeFragment(adapter.indexOfTitle(careTitle))
                }
            }
        }
    }

    /**
     * True shows the badge unless the care tab is selected or it was already cleared today; false
     * hides it.
     */
    fun setCareTabBadge(visible: Boolean) {
        if (!hasViewPager) return
        // 如果已经是“只看”tab，不显示tip
        if (tabLayout.getTabAt(tabLayout.selectedTabPosition) == careTab && visible) {
            return
        }
        // 如果今日已经显示过tip，不显示tip
        if (DateUtils2.isToday(careDurationTip) && visible) {
            return
        }

        // 刷新不显示tip，离开才记录显示过tip的时间。
        if (!visible) {
            // Only hiding records the time, so the today check suppresses the badge for the rest
            // of that day.
            careDurationTip = System.currentTimeMillis()
        }
        val tabView = careTab.view
        // If the tab view has no iv_new view, nothing changes.
        tabView.findViewById<View>(R.id.iv_new)?.isVisible = visible
    }

    /**
     * Each tab gets its own inflated view carrying the title; careTab's view is later searched for
     * the badge.
     */
    override fun createTab(title: String): TabLayout.Tab {
        val customView = ViewUtils.inflateView(context, R.layout.layout_name_tab, tabLayout)
        customView.findViewById<TextView>(R.id.tv_name_tab).text = title
        return tabLayout.newTab().setCustomView(customView)
    }

    /**
     * Passed to every page as the parentVisibleToUser argument; subclasses override it.
     */
    protected open fun isParentVisibleToUser() = false

    /**
     * A new instance on every call, so updateCareTab can add the page again after removing it.
     */
    private fun createCareFragment(): CareFragment = CareFragment().apply { setObserver(feedObserver) }
            .withArguments("parentVisibleToUser" to isParentVisibleToUser())

    private fun createNearbyFragment(): NearbyMessageFragment = NearbyMessageFragment().apply { setObserver(feedObserver) }
            .withArguments("parentVisibleToUser" to isParentVisibleToUser())
}
