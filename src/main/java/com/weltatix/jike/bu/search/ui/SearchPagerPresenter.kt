/*
 * Builds the search tabs inside a ViewPager and sends each query to the SearchFragment on the
 * selected page. Every query passes through search, which keeps the latest query and the last
 * query sent to each position, so a page is never searched twice in a row for the same text.
 * Switching pages by swipe, or through a TabSwitchEvent from the bus, reruns the latest query on
 * the new page. clearResults reloads every fragment and forgets both records.
 */
package com.weltatix.jike.bu.search.ui

import android.content.Context
import android.util.SparseArray
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.weltatix.jike.R
import adapter.FragmentTabAdapter
import app.common.BusManager
import app.lifecycle.TabSwitchEvent
import org.greenrobot.eventbus.Subscribe
import highlight.UrlBuilder
import tabs.TabFragmentPager

class SearchPagerPresenter(context: Context, private val searchOption: UrlBuilder) : TabFragmentPager<SearchFragment>(context), DefaultLifecycleObserver {

    private var query: String? = null
    private val queryByPosition = SparseArray<String>()

    /**
     * Full mode adds four tabs: integrate, post, topic and user. Simple mode adds only post and
     * topic, and uses other title strings for them.
     */
    private fun addTabs(adapter: FragmentTabAdapter<SearchFragment>) {
        if (!searchOption.simple) {
            adapter.addFragment(SearchFragment.newInstance(UrlBuilder.createBuilder(UrlBuilder.SearchType.INTEGRATE).build()), context.getString(R.string.integrate_result))
        }
        val topic = UrlBuilder.createBuilder(UrlBuilder.SearchType.TOPIC).withSimple(searchOption.simple).build()
        adapter.addFragment(SearchFragment.newInstance(UrlBuilder.createBuilder(UrlBuilder.SearchType.POST).withSimple(searchOption.simple).build()), context.getString(if (searchOption.simple) R.string.post else R.string.tab_user_posts_simple))
        adapter.addFragment(SearchFragment.newInstance(topic), context.getString(if (searchOption.simple) R.string.topic else R.string.tab_topic_simple))
        if (!searchOption.simple) {
            adapter.addFragment(SearchFragment.newInstance(UrlBuilder.createBuilder(UrlBuilder.SearchType.USER).build()), context.getString(R.string.tab_user_simple))
        }
    }

    private fun addSingleTab(adapter: FragmentTabAdapter<SearchFragment>) {
        adapter.addFragment(SearchFragment.newInstance(searchOption), searchOption.type.str)
    }

    private fun search(query: String, force: Boolean, position: Int) {
        this.query = query
        // The search is skipped when this position already ran the same text, even if force is
        // true, while the position's entry below is still refreshed.
        if (query != queryByPosition[position]) {
            runSearch(adapter2!!.getItem(position), query, force)
        }
        queryByPosition.put(position, query)
    }

    private fun runSearch(frag: SearchFragment, query: String, force: Boolean) {
        // Posting defers the fragment's search until the ViewPager's message queue reaches it,
        // which is after the current page change or tab selection returns.
        viewPager.post { frag.search(query, force) }
    }

    private fun addPageListener() {
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // While the stored query is null or empty, selecting a page does nothing.
                // Otherwise the new page runs the latest query forced, unless it already holds
                // that query.
                query?.takeIf { it.isNotEmpty() }?.let { search(it, true, position) }
            }
        })
    }


    override fun initFragments() {
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun onAdapterCreated(adapter: FragmentTabAdapter<SearchFragment>) {
        if (searchOption.singleTab) {
            tabLayout.visibility = View.GONE
        }
        (if (searchOption.singleTab) ::addSingleTab else ::addTabs)(adapter)
        viewPager.adapter = adapter
        // This keeps every page alive. For example, four tabs give a limit of 3. A single tab
        // gives 0, which ViewPager raises to its minimum of 1.
        viewPager.offscreenPageLimit = adapter.count - 1
        addPageListener()
    }

    fun observeLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    /**
     * Returns the search type reported by the fragment at currentPosition, not the query text.
     */
    fun currentQuery(): String = adapter2!!.getItem(currentPosition).getSearchType()

    fun currentPosition(): Int = if (hasViewPager) viewPager.currentItem else -1

    // 清空搜索结果
    fun clearResults(): Boolean {
        // The adapter must exist and the current page must be in range. Then every fragment
        // reloads, and dropping the stored queries lets the next search reach every tab again.
        // Returns false when nothing was cleared.
        if (adapter2 != null && currentPosition() >= 0 && currentPosition() < adapter2!!.count) {
            for (i in 0 until adapter2!!.count) {
                adapter2!!.getItem(i).reloadResults()
            }
            query = null
            queryByPosition.clear()
            return true
        }
        return false
    }

    // 让切换后新tab自动搜索
    fun searchTab(query: String, force: Boolean, position: Int) {
        // Selecting the tab moves the linked ViewPager, whose onPageSelected may first search this
        // page with the stored query. The search call below then skips the position if it already
        // holds this query.
        if (position != tabLayout.selectedTabPosition) {
            tabLayout.getTabAt(position)?.select()
        }
        search(query, force, position)
    }

    override val initialPosition: Int
        get() = searchOption.initialPosition()

    // eventbus

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        BusManager.register(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        BusManager.unregisterFromActivity(this)
    }

    @Subscribe
    fun onEvent(event: TabSwitchEvent) {
        // This is ignored until a non-empty query exists. Then it selects the tab at the event's
        // position and reruns the stored query there.
        query?.takeIf { it.isNotEmpty() }?.let { searchTab(it, true, event.position) }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
