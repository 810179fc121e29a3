/*
 * Hosts the hot-topics page: a horizontal strip of topic categories above a pager holding one
 * TopicDiscoverListFragment per category. onFirstLoad sets up the strip and loads the categories.
 * The loader marks the first category as selected and clears or fills the error area, and
 * CategoryAdapter.setItems then rebuilds the pages in the same order as the strip. A click on an
 * unselected category moves the selected flag to it and jumps the pager to the matching page.
 * Pull-to-refresh is wired in onViewReady to whichever page is current, so the gesture acts on
 * that page's topic list.
 */
package com.weltatix.jike.bu.main.ui.mytopics.topicdiscover

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import adapter.BaseLoadMoreAdapter
import adapter.FragmentTabAdapter
import app.api.TopicApi
import app.util.ViewUtils
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.topic.TopicCategory
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import com.weltatix.jike.util.createErrorStatusView
import com.weltatix.jike.util.showError as showErrorStatus
import io.reactivex.Observable
import com.jakewharton.rxbinding3.view.clicks
import page.BasePage
import app.rxlifecycle.flatMapNullable
import topic.ui.TopicCategoryViewHolder
import ui.binding.RefreshPagerBinding

class TopicHotFragment : BasePage() {

    companion object {
        /**
         * Runs on each successful load. The list argument is unused; the method only empties and
         * hides the error area.
         */
        private fun clearContainer(fragment: TopicHotFragment, result: List<TopicCategory>) {
            fragment.errorContainer.removeAllViews()
            fragment.errorContainer.visibility = View.GONE
        }

        /**
         * 显示错误提示
         */
        private fun showError(fragment: TopicHotFragment, t: Throwable) {
            fragment.errorContainer.run {
                removeAllViews()
                // The retry action reloads the category list through the strip's own refreshData.
                val v = createErrorStatusView(fragment.requireContext()) { fragment.topicCategoryRecyclerView.refreshData() }
                v.showErrorStatus(t)
                addView(v)
                visibility = View.VISIBLE
            }
        }

        private fun onCategoryClicked(fragment: TopicHotFragment, adapter: CategoryAdapter, category: TopicCategory) {
            // All flags are reset before the new one is set, so only one category stays marked.
            // The page index is the category's position in the adapter data, which matches the
            // page order built by populatePages.
            fragment.adapter.data.forEach { it.clicked = false }
            category.clicked = true
            adapter.notifyDataChanged()
            fragment.viewPager.setCurrentItem(fragment.adapter.indexOf(category), false)
        }

        /**
         * Mutates the first element in place, and an empty list passes through unchanged. For [A,
         * B, C], only A gets clicked = true, which matches pager position 0.
         */
        private fun markFirstClicked(list: List<TopicCategory>): List<TopicCategory> {
            list.firstOrNull()?.also { it.clicked = true }
            return list
        }

        /**
         * Used to drop clicks on the category that is already selected, so clicking it again
         * neither redraws the strip nor switches the page.
         */
        private fun isNotClicked(it: TopicCategory) = !it.clicked
    }

    private val binding by FragmentViewBindingDelegate(RefreshPagerBinding::class.java)
    private val refreshLayout
        get() = binding.refreshLayout as PullRefreshLayout<Topic>
    private val container
        get() = binding.topBar
    private val errorContainer
        get() = binding.bottomBar
    private val contentView
        get() = binding.emptyContainer
    private val viewPager
        get() = binding.viewPager

    /**
     * Assigned in setupRecyclerView. populatePages and onCategoryClicked both read it, so they
     * depend on onFirstLoad having run first.
     */
    private lateinit var adapter: BaseLoadMoreAdapter<TopicCategoryViewHolder, TopicCategory>
    private lateinit var topicCategoryRecyclerView: RgRecyclerView<TopicCategory>
    /**
     * Stays uninitialised until a non-empty category list arrives, which is why the refresh
     * callback checks isInitialized.
     */
    private lateinit var pageAdapter: FragmentTabAdapter<TopicDiscoverListFragment>

    override fun onFirstLoad() {
        setupRecyclerView()
        this.viewPager.canScroll = false
    }

    override fun defaultPageName() = PageName.TOPIC_HOT

    private fun populatePages() {
        // Using childFragmentManager on a fragment that is not added throws, so results that
        // arrive late are ignored here.
        if (!isAdded) {
            return
        }
        // An empty result keeps the current pages. Otherwise a fresh FragmentTabAdapter replaces
        // the old one, with one page per category titled with its name.
        val data = this.adapter.data.takeIf { it.isNotEmpty() } ?: return
        this.pageAdapter = FragmentTabAdapter(childFragmentManager)
        for (category in data) {
            val topicDiscoverListFragment = TopicDiscoverListFragment()
            topicDiscoverListFragment.arguments = Bundle().apply {
                putParcelable("data", category)
            }
            this.pageAdapter.addFragment(topicDiscoverListFragment, category.name)
        }
        viewPager.adapter = pageAdapter
    }


    override fun onViewReady(rootView: View) {
        this.refreshLayout.attachView(this.contentView, R.id.rv_refresh, false)
        this.refreshLayout.setRecyclerViewFunc {
            var fragment: TopicDiscoverListFragment? = null
            // The page adapter only exists once the categories have been loaded
            if (this::pageAdapter.isInitialized) {
                val position = this.viewPager.currentItem
                // The range check returns null instead of calling getItem with a position that is
                // out of step with the page count.
                if (position in 0 until this.pageAdapter.count) {
                    fragment = this.pageAdapter.getItem(position)
                }
            }
            fragment?.recyclerView
        }
    }

    private fun setupRecyclerView() {
        this.adapter = CategoryAdapter(TopicCategoryViewHolder::class.java)
        this.topicCategoryRecyclerView = object : RgRecyclerView<TopicCategory>(requireContext()) {

            // The page number is ignored, so each load fetches the full category list. The first
            // entry is marked before the list is emitted, and any error is shown in the error
            // area.
            override fun loadPageData(page: Int): Observable<List<TopicCategory>> = TopicApi.listTopicCategories()
                    .map { markFirstClicked(it) }
                    .doOnNext { clearContainer(this@TopicHotFragment, it)  }
                    .doOnError { showError(this@TopicHotFragment, it) }
        }
        this.topicCategoryRecyclerView.also {
            it.adapter = adapter
            // Index 0 places the strip ahead of any other children of the top bar.
            container.addView(it, 0)
            it.refreshData()
        }
    }

    override fun shouldLoadFirst() = true

    override fun getLayoutId() = R.layout.fragment_discover_topic_hot

    override fun canDisplay() = false

    inner class CategoryAdapter internal constructor(holderClz: Class<TopicCategoryViewHolder>) : BaseLoadMoreAdapter<TopicCategoryViewHolder, TopicCategory>(holderClz) {

        override fun createItemViewHolder(parent: ViewGroup): TopicCategoryViewHolder {
            val fragment = this@TopicHotFragment
            val view = ViewUtils.inflateView(parent.context, R.layout.layout_horizontal_list_item, parent)
            return CategoryViewHolder(fragment, view)
        }

        override fun isEmptyViewEnabled() = false

        override fun isLoadingEnabled() = false

        /**
         * The pages follow the categories: they are rebuilt once the strip holds the loaded list.
         */
        override fun setItems(items: List<TopicCategory>) {
            super.setItems(items)
            // super.setItems runs first so that populatePages reads the new list from
            // adapter.data.
            this@TopicHotFragment.populatePages()
        }

        inner class CategoryViewHolder(private val fragment: TopicHotFragment, itemView: View) : TopicCategoryViewHolder(itemView, this@CategoryAdapter) {

            override fun initialize() {
                super.initialize()
                // The click stream is set up once per holder and maps each click to the item the
                // holder shows at that moment. A recycled holder therefore reports the category it
                // currently displays.
                itemView.clicks()
                        .flatMapNullable { item }
                        .filter { isNotClicked(it) }
                        .subscribe { onCategoryClicked(this.fragment, this@CategoryAdapter, it) }
            }
        }
    }
}
