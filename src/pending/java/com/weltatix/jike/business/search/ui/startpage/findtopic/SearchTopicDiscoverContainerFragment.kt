/*
 * Builds the topic-discovery start page: a category list loaded from RxTopic.listTopicCategories
 * sits at the top of layContainer, and a pager below it holds one SearchTopicDiscoverFragment per
 * category. When categories arrive, the first one is marked clicked and any error view is cleared.
 * onDataLoaded then builds the pages from the same adapter list, so a list index and its page
 * index match. Tapping an unselected category moves the clicked flag to it and switches the pager
 * to its index. A failed load shows an error view whose retry reloads the list.
 */
package com.weltatix.jike.business.search.ui.startpage.findtopic

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.jakewharton.rxbinding2.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.search.ui.SearchActivity
import com.weltatix.jike.business.search.ui.startpage.SearchStartPageFragment
import com.weltatix.jike.common.PlaceholderViews
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.library.data.server.meta.topic.TopicCategory
import com.weltatix.jike.model.api.RxTopic
import com.weltatix.jike.ui.adapter.RecyclerAdapter
import com.weltatix.jike.ui.adapter.RgPagerAdapter
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager
import io.reactivex.Observable

class SearchTopicDiscoverContainerFragment : SearchStartPageFragment() {

    @BindView(R.id.lay_error_container)
    lateinit var layErrorContainer: ViewGroup
    @BindView(R.id.view_pager)
    lateinit var viewPager: RgViewPager
    /**
     * Holds the loaded categories; their order here is also the order of the pager's pages.
     */
    private lateinit var adapter: RecyclerAdapter<TopicCategoryViewHolder, TopicCategory>
    private lateinit var topicCategoryRecyclerView: RgRecyclerView<TopicCategory>
    private lateinit var pageAdapter: RgPagerAdapter<SearchTopicDiscoverFragment>

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        createFindTopicListRv()
        // Swiping is turned off, so the page changes only through a category tap, which keeps the
        // selected category and the shown page in step.
        viewPager.setCanScroll(false)
    }

    private fun createFindTopicListRv() {
        adapter = object : RecyclerAdapter<TopicCategoryViewHolder, TopicCategory>(TopicCategoryViewHolder::class.java) {
            override fun createViewHolder(parent: ViewGroup): TopicCategoryViewHolder {
                return object : TopicCategoryViewHolder(ViewInflater.inflate(parent.context, R.layout.list_item_topic_category, parent), this) {
                    override fun onBind() {
                        super.onBind()
                        // Taps are ignored outside the main process and on the category that is
                        // already selected, so re-tapping it sends no event and no page change.
                        itemView.clicks()
                                .filter { isMainProcess() && !get().clicked }
                                .subscribe {
                                    Analytics.send(Analytics.event("discover_topic", currentPageName()).withExtras("type", "category", "category", get().name))
                                    // Every flag is cleared before the tapped one is set, so at
                                    // most one category in the data is marked clicked.
                                    val list = adapter.dataList()
                                    for (category in list) {
                                        category.clicked = false
                                    }
                                    get().clicked = true
                                    rebind()
                                    // indexOf works on the same list setupPages used, so tapping
                                    // the third category shows page index 2; false switches
                                    // without a scroll animation.
                                    viewPager.setCurrentItem(adapter.indexOf(get()), false)
                                    (activity() as? SearchActivity)?.hideActionPresenter()
                                }
                    }
                }
            }

            override fun isLoadMoreEnabled(): Boolean {
                return false
            }

            override fun isEmptyViewEnabled(): Boolean {
                return false
            }
        }
        topicCategoryRecyclerView = object : RgRecyclerView<TopicCategory>(activity()) {
            override fun canLoadMore(): Boolean {
                return false
            }

            override fun loadData(page: Int): Observable<List<TopicCategory>> {
                return RxTopic.listTopicCategories()
                        .map {
                            // The first category starts out selected
                            val first = it.firstOrNull()
                            // Safe call leaves an empty result untouched; otherwise the first
                            // category starts selected to match the pager's initial page 0.
                            first?.clicked = true
                            it
                        }
                        .doOnNext {
                            // A successful load removes an error view left over from an earlier
                            // failure.
                            layErrorContainer.removeAllViews()
                            layErrorContainer.visibility = View.GONE
                        }
                        .doOnError {
                            layErrorContainer.apply {
                                removeAllViews()
                                addView(PlaceholderViews.createErrorView(this) {
                                    // Retry reruns loadData through the list's own refresh.
                                    topicCategoryRecyclerView.refresh()
                                })
                                visibility = View.VISIBLE
                            }

                        }
            }

            override fun onDataLoaded() {
                super.onDataLoaded()
                // Pages are built only after the categories are in the adapter, because setupPages
                // reads adapter.dataList().
                setupPages()
            }
        }
        topicCategoryRecyclerView.adapter = adapter
        // Index 0 puts the category list before the container's other children.
        layContainer.addView(topicCategoryRecyclerView, 0)
        topicCategoryRecyclerView.refresh()
    }

    private fun setupPages() {
        // The load is asynchronous and may finish after the fragment is detached, when
        // childFragmentManager is not usable, so page setup is skipped.
        if (!isAdded) {
            return
        }
        // A new pager adapter is made on each load, so a refresh rebuilds every page from the
        // current list.
        pageAdapter = RgPagerAdapter(childFragmentManager)
        val list = adapter.dataList()
        for (category in list) {
            val fragment = SearchTopicDiscoverFragment()
            val bundle = Bundle()
            // The "data" key is the one SearchTopicDiscoverFragment reads back in onReceiveIntent.
            bundle.putParcelable("data", category)
            fragment.arguments = bundle
            pageAdapter.addFragment(fragment, category.name)
        }
        viewPager.adapter = pageAdapter
    }

    override fun getLayoutId() = R.layout.fragment_search_topic_discover
}
