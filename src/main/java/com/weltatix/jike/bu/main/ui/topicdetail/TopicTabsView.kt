/*
 * Builds the tab strip and pager for a topic page from topic.tabs, with one tab and one fragment
 * for each entry, in the same order. A tab whose type is STORY gets a label that can carry a
 * red-dot badge and a popup tip, and persistent counters limit how often both appear. Other tabs
 * get a plain centred label. Each fragment is chosen by viewType (web page, story wall or feed)
 * and reports to onLoadDone when loaded. Selecting a page passes its TopicTab to onTabSelected and
 * hides the story badge; the other public methods pass refresh, scroll and enable calls on to the
 * feed fragments.
 */
package com.weltatix.jike.bu.main.ui.topicdetail

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.devtools.PopupTipFactory
import app.limit2.CountLimitGate
import app.services.ServiceLocator
import app.theme.dipFloatToPx
import app.theme.dipToPx
import app.util.DateUtils2
import com.google.android.material.tabs.TabLayout
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.topicdetail.fragment.TopicDetailBaseFragment
import com.weltatix.jike.bu.main.ui.topicdetail.fragment.TopicDetailFeedFragment
import com.weltatix.jike.bu.main.ui.topicdetail.fragment.TopicDetailStoryWallFragment
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.topic.TopicTab
import adapter.FragmentTabAdapter
import page.BasePage
import tabs.TabFragmentPager

class TopicTabsView(
    context: Context, topic: Topic, private val entryType: String?, private val onLoadDone: () -> Unit
) :
    TabFragmentPager<BasePage>(context) {

    /**
     * Assigning a listener calls it at once with the current page's tab, so a listener set late
     * still learns the current selection.
     */
    var onTabSelected: (TopicTab) -> Unit = { /*ignore*/ }
        set(value) {
            field = value
            selectTab(viewPager.currentItem)
        }
    var topic: Topic = topic

    /**
     * The label style is chosen from type, while onAdapterCreated chooses the fragment from
     * viewType.
     */
    override fun initFragments() = topic.tabs.map {
        if (it.type.equals("STORY", ignoreCase = true)) createStoryTab(it) else
            createTab(it.name)
    }.forEach(tabLayout::addTab)

    override fun onAdapterCreated(adapter: FragmentTabAdapter<BasePage>) {
        topic.tabs.forEach {
            val fragment = when (it.viewType) {
                "HYBRID" -> TopicWebFragment.newInstance(topic.id, it).apply {
                    pageLoadedCallback = onLoadDone
                } as BasePage
                "STORY" -> TopicDetailStoryWallFragment.newInstance(topic.id, it)
                    .apply {
                        loadCallback = onLoadDone
                    }
                else -> {
                    // Only the entry tab, whose type matches topic.entryTab, receives entryType;
                    // every other tab gets null.
                    val isEntry = it.type == topic.entryTab
                    val entry = if (isEntry) entryType else null
                    val prefetch = TopicPrefetcher.fromContext(context)
                    // Prefetched data is attached only to the entry tab, and only when the
                    // prefetcher found in the context was made for that same tab. A null
                    // prefetcher makes this false.
                    val needPrefetch = isEntry && prefetch?.tab == topic.entryTab

                    TopicDetailFeedFragment.newInstance(topic, it, entry).apply {
                        loadCallback = onLoadDone
                        if (needPrefetch) this.prefetch = prefetch
                    }
                }
            }
            adapter.addFragment(fragment, it.name)
        }
        viewPager.adapter = adapter
        // Keeps every tab's fragment alive off-screen (with 4 tabs, all 4 stay loaded), so
        // switching tabs does not rebuild a page.
        viewPager.offscreenPageLimit = topic.tabs.size
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = selectTab(position)
        })
        // Also reports the page shown at start, not only later page changes.
        selectTab(viewPager.currentItem)
    }

    private fun createStoryTab(it: TopicTab): TabLayout.Tab {
        val textView = AppCompatTextView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
                marginStart = context.dipToPx(20)
                marginEnd = context.dipToPx(20)
                topMargin = context.dipToPx(1)
                bottomMargin = context.dipToPx(1)
            }
            textSize = 16f
            text = it.name

            setTextColor(ContextCompat.getColorStateList(context, R.color.select_tab_text2))
            id = R.id.tv_tab
        }
        // The badge is considered at most once per calendar day. A missing timestamp reads as 0,
        // which is never today, so the first check goes ahead.
        if (!DateUtils2.isToday(ServiceLocator.store.getOrDefault(KEY_LAST_FORCE_SHOW_TIME, 0L) ?: 0L)) {
            object : CountLimitGate(context) {
                /**
                 * When the gate reaches its limit of 2, it stores the current time to block more
                 * badges today, restarts the count and creates a 9dp dot. The dot is added only if
                 * this runs before the container below is built.
                 */
                override fun onLimitReached() {
                    ServiceLocator.store.put(KEY_LAST_FORCE_SHOW_TIME, System.currentTimeMillis())
                    resetCount()
                    badgeView = View(context).apply {
                        layoutParams = RelativeLayout.LayoutParams(
                            context.dipToPx(9),
                            context.dipToPx(9)
                        ).apply {
                            addRule(RelativeLayout.ALIGN_TOP, R.id.tv_tab)
                            addRule(RelativeLayout.ALIGN_END, R.id.tv_tab)
                            // The negative margins let the dot overhang the label's top-end
                            // corner.
                            topMargin = -context.dipToPx(1f)
                            rightMargin = -context.dipToPx(4.5f)
                        }
                        setBackgroundResource(R.drawable.shape_msg_tab_point)
                    }
                }

                override val limit: Int = 2

                override val counterKey: String = COUNTER_KEY

                fun isEnabled(): Boolean = true
            }.recordAndCheck()
        }
        val container = RelativeLayout(context).apply {
            addView(textView)
            badgeView?.let { addView(it) }
        }
        // Counted separately from the badge. When its own limit is reached, it shows a 3-second
        // popup anchored on this tab.
        TopicTabTipHelper(container, context).recordAndCheck()
        return tabLayout.newTab().apply {
            customView = container
        }
    }

    private val currentFeedFragment: TopicDetailBaseFragment?
        get() = currentFragment as? TopicDetailBaseFragment

    /**
     * index must be a valid position in topic.tabs. The tab goes to onTabSelected first; a
     * selected story tab then hides its badge for the rest of this view's life.
     */
    private fun selectTab(index: Int) {
        topic.tabs[index].apply(onTabSelected).apply {
            if ("STORY".equals(type, ignoreCase = true)) {
                badgeView?.visibility = View.GONE
            }
        }
    }

    fun refreshCurrentFragment() {
        // Does nothing when there is no current fragment or when it is not a
        // TopicDetailBaseFragment.
        currentFeedFragment?.refreshList()
    }

    fun addScrollListener(onScrollBlock: (Int) -> Unit) {
        // Walks every fragment the adapter holds, not only the visible one, and skips any that is
        // not a TopicDetailBaseFragment. Nothing happens before an adapter exists.
        adapter2?.let { a -> List(a.count) { a.getItem(it) } }?.mapNotNull { it as? TopicDetailBaseFragment }
            ?.forEach { it.scrollOffsetCallback = onScrollBlock }
    }

    fun resetScroll() {
        // Disables every feed fragment first, then asks only the current one to refresh if it is
        // visible.
        adapter2?.let { a -> List(a.count) { a.getItem(it) } }?.mapNotNull { it as? TopicDetailBaseFragment }
            ?.forEach { it.setEnabled(false) }
        currentFragment?.refreshIfVisible()
    }

    fun setRefreshEnabled(enabled: Boolean) {
        adapter2?.let { a -> List(a.count) { a.getItem(it) } }?.mapNotNull { it as? TopicDetailBaseFragment }
            ?.forEach { it.setEnabled(enabled) }
    }

    fun clearCurrentPage() {
        currentFragment?.reloadRecycler(null)
    }

    override fun createTab(title: String): TabLayout.Tab {
        val textView = AppCompatTextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
                marginStart = context.dipToPx(20)
                marginEnd = context.dipToPx(20)
            }
            textSize = 16f
            text = title
            setTextColor(ContextCompat.getColorStateList(context, R.color.select_tab_text2))
        }
        return tabLayout.newTab().apply {
            customView = FrameLayout(context).apply {
                addView(textView)
            }
        }
    }

    /**
     * Starts on the entry tab. When no tab matches, indexOfFirst returns -1, which is clamped to
     * 0, so the first tab is used.
     */
    override val initialPosition: Int get() = topic.tabs
            .indexOfFirst { it.type == topic.entryTab }
            .coerceAtLeast(0)

    /**
     * The story tab's badge dot. It stays null until a badge gate fires, and selecting the story
     * tab hides it without removing it.
     */
    private var badgeView: View? = null

    class TopicTabTipHelper(private val layout: RelativeLayout, context: Context) : CountLimitGate(context) {
        override fun onLimitReached() {
            PopupTipFactory.create(context)
                    .setDuration(3000L)
                    .setText("来看看圈友的另一面")
                    .showAt(layout)
        }

        override val counterKey: String = "topic_story_tab_tip"

        override val limit: Int = 2

        fun isEnabled(): Boolean = true
    }

    companion object {
        /**
         * Store key for the last time the badge was shown, in epoch milliseconds.
         */
        private const val KEY_LAST_FORCE_SHOW_TIME = "topic_story_tab_badge_show_time"
        private const val COUNTER_KEY = "topic_story_tab_badge"
    }
}
