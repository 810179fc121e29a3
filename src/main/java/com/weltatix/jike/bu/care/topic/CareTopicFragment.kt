/*
 * Shows a row of topic categories above a pager that holds one topic list page per category. The
 * categories are fetched into a recycler view placed at the front of the container, and each
 * successful load turns every category into a CareTopicListFragment tab that receives it under the
 * "data" argument. Tapping a category makes it the only selected one and jumps the pager to the
 * matching tab, since pager swiping is turned off. Pull-to-refresh is pointed at the current tab's
 * list, and a failed category load puts a retry view in the error container.
 */
package com.weltatix.jike.bu.care.topic

import com.jakewharton.rxbinding3.view.clicks
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import adapter.BaseLoadMoreAdapter
import adapter.FragmentTabAdapter
import app.api.TopicApi
import page.BasePage
import topic.ui.TopicCategoryViewHolder
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.databinding.FragmentTopicHotBinding
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.topic.TopicCategory
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import com.weltatix.jike.util.createErrorStatusView
import com.weltatix.jike.util.showError
import io.reactivex.Observable
import app.rxlifecycle.flatMapNullable
import app.util.ViewUtils

class CareTopicFragment : BasePage() {

    private val binding: FragmentTopicHotBinding by FragmentViewBindingDelegate(FragmentTopicHotBinding::class.java)

    /**
     * Created lazily on the child fragment manager; it stays empty until populateTabs adds one tab
     * per loaded category.
     */
    private val pagerAdapter by lazy { FragmentTabAdapter<CareTopicListFragment>(childFragmentManager) }
    /**
     * Assigned in setupRecyclerView, so populateTabs and the click handler must not run before it.
     */
    private lateinit var adapter: BaseLoadMoreAdapter<TopicCategoryViewHolder, TopicCategory>
    private lateinit var topicCategoryRecyclerView: RgRecyclerView<TopicCategory>

    private val contentView: View
        get() = binding.layContent
    private val errorContainer: ViewGroup
        get() = binding.layErrorContainer
    private val refreshLayout: PullRefreshLayout<Topic>
        get() = binding.refreshLayout as PullRefreshLayout<Topic>
    private val viewPager: RgViewPager
        get() = binding.viewPager
    private val container: ViewGroup
        get() = binding.layContainer

    private fun populateTabs() {
        // The category load finishes asynchronously, so the fragment may already be detached by
        // then.
        if (!isAdded) {
            return
        }

        // Tabs are only built once categories have been loaded
        val categories = adapter.data.takeIf { it.isNotEmpty() } ?: return
        // Tabs are added in adapter order, so tab i belongs to category i, which the click handler
        // relies on through indexOf.
        categories.forEach { category ->
            val fragment = CareTopicListFragment().apply {
                arguments = Bundle().apply { putParcelable("data", category) }
            }
            pagerAdapter.addFragment(fragment, category.name)
        }
        viewPager.adapter = pagerAdapter
    }

    private fun setupRecyclerView() {
        adapter = CategoryAdapter(TopicCategoryViewHolder::class.java)
        topicCategoryRecyclerView = object : RgRecyclerView<TopicCategory>(coreActivity) {
            override val isLoadMoreEnabled: Boolean
                get() = false

            // The page argument is ignored; with load-more disabled the whole category list comes
            // from this one request.
            override fun loadPageData(page: Int): Observable<List<TopicCategory>>? = TopicApi.listTopicCategories()
                .map<List<TopicCategory>> {
                    // The first category starts out selected
                    it.firstOrNull()?.clicked = true
                    // For example, with three categories only index 0 is marked clicked; an empty
                    // list marks nothing.
                    it
                }
                .doOnNext {
                    // A successful load clears any error view left by an earlier failure.
                    errorContainer.removeAllViews()
                    errorContainer.visibility = View.GONE
                }
                .doOnError { error ->
                    errorContainer.removeAllViews()
                    val view = createErrorStatusView(requireContext()) {
                        // Retrying reloads the categories, and a successful load then builds the
                        // tabs in onDataLoaded.
                        topicCategoryRecyclerView.refreshData()
                    }
                    view.showError(error)
                    errorContainer.addView(view)
                    errorContainer.visibility = View.VISIBLE
                }

            override fun onDataLoaded() {
                super.onDataLoaded()
                populateTabs()
            }
        }
        topicCategoryRecyclerView.adapter = adapter
        // Index 0 puts the category list ahead of the pager inside the container.
        container.addView(topicCategoryRecyclerView, 0)
        topicCategoryRecyclerView.refreshData()
    }

    override fun onFirstLoad() {
        setupRecyclerView()

        // With swiping off, tabs change only through category clicks.
        viewPager.setCanScroll(false)
    }

    override fun getLayoutId() = R.layout.refresh_pager

    override fun onViewReady(rootView: View) {
        refreshLayout.attachView(contentView, R.id.recyclerView, false)
        // Pull-to-refresh acts on the list of the currently shown tab
        refreshLayout.setRecyclerViewFunc {
            // Before categories load the adapter has no tabs, so count is 0 and the refresh layout
            // gets null instead of an out-of-range lookup.
            if (viewPager.currentItem in 0 until pagerAdapter.count) {
                pagerAdapter.getItem(viewPager.currentItem).getRecyclerView()
            } else {
                null
            }
        }
        // onFirstLoad is called directly here, after the refresh layout is attached.
        onFirstLoad()
    }

    override fun defaultPageName(): PageName {
        return PageName.TOPIC_HOT
    }

    inner class CategoryAdapter(c: Class<TopicCategoryViewHolder>) : BaseLoadMoreAdapter<TopicCategoryViewHolder, TopicCategory>(c) {


        /**
         * The empty view is off, so an empty or failed load shows no empty view here;
         * failures use the error container instead.
         */
        override fun isEmptyViewEnabled(): Boolean = false

        override fun createItemViewHolder(parent: ViewGroup): TopicCategoryViewHolder = CategoryViewHolder(ViewUtils.inflateView(parent.context, R.layout.recycler_care_item, parent))

        inner class CategoryViewHolder(view: View) : TopicCategoryViewHolder(view, this@CategoryAdapter) {
            override fun initialize() {
                super.initialize()

                // Clicks on the already selected category are filtered out, so tapping it again
                // neither redraws the list nor moves the pager.
                itemView.clicks()
                    .flatMapNullable { item }
                    .filter { item -> !item.clicked }
                    .subscribe { topicCategory ->
                        this@CareTopicFragment.adapter.data.forEach {
                            it.clicked = false
                        }
                        topicCategory.clicked = true
                        // The whole list is redrawn because the previously selected item also
                        // changed state.
                        this@CategoryAdapter.notifyDataSetChanged()
                        // With categories [A, B, C], tapping C gives index 2 and shows the third
                        // tab at once, without a smooth scroll.
                        viewPager.setCurrentItem(this@CareTopicFragment.adapter.indexOf(topicCategory), false)
                    }
            }
        }
    }
}
