/*
 * Shows one tab of search results, configured by a UrlBuilder carried in the fragment arguments.
 * onHandleIntent reads that option, and onViewReady creates the SearchResultListPresenter that
 * supplies the adapter, recycler view and empty view through the factory overrides. Searches reach
 * the presenter through search and reloadResults. A HolderEvent from the event bus triggers reload
 * and is remembered for canRefresh. Pull-to-refresh is switched off, while load-more and
 * preloading are on.
 */
package com.weltatix.jike.bu.search.ui

import adapter.BaseLoadMoreAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import holder.HolderEvent
import org.greenrobot.eventbus.Subscribe
import page.PagedListBase
import highlight.UrlBuilder
import highlight.UrlBuilder.SearchType

class SearchFragment : PagedListBase<PullRefreshLayout<*>>(), ActivityProvider {

    companion object {
        /**
         * The "searchOption" key must match the one read in onHandleIntent.
         */
        fun newInstance(option: UrlBuilder): SearchFragment {
            val args = Bundle().apply {
                putParcelable("searchOption", option)
            }
            return SearchFragment().apply {
                arguments = args
            }
        }
    }

    private lateinit var resultPresenter: SearchResultListPresenter
    private lateinit var searchOption: UrlBuilder
    private var pendingAction: (() -> Unit)? = null

    override fun onHandleIntent(intent: Intent) {
        requireArguments().let { args ->
            searchOption = args.getParcelable("searchOption")!!
        }
    }

    fun reloadResults() {
        resultPresenter.clearCachedSearchRecord()
        resultPresenter.resetSearch()
    }

    /**
     * Before the view exists the query is dropped, not queued.
     */
    fun search(queryString: String, isSearchResultReload: Boolean) {
        if (hasRecyclerView) {
            resultPresenter.search(queryString, isSearchResultReload)
        }
    }

    fun getSearchType(): String = searchOption.type.str

    /**
     * Each listed search type maps to its own page name, and any other type uses the base default.
     */
    override fun defaultPageName(): PageName {
        return when (searchOption.type) {
            SearchType.INTEGRATE -> {
                PageName.SEARCH_INTEGRATE
            }
            SearchType.USER -> {
                PageName.SEARCH_USER
            }
            SearchType.POST -> {
                PageName.SEARCH_POST
            }
            SearchType.TOPIC -> {
                PageName.SEARCH_TOPIC
            }
            SearchType.WATCHING -> {
                PageName.SEARCH_PARTICULAR_USER
            }
            SearchType.MENTION -> {
                PageName.AT_USER_LIST
            }
            else -> {
                super.defaultPageName()
            }
        }
    }

    override fun onViewReady(view: View) {
        // createAdapter, createRecyclerView and createEmptyView all use resultPresenter, so it is
        // assigned before super.onViewReady.
        resultPresenter = SearchResultListPresenter(this, searchOption)
        super.onViewReady(view)
        resultPresenter.setupRecyclerView()
        // Runs a deferred action at most once, after the recycler view is set up.
        pendingAction?.let {
            it()
            pendingAction = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the query is cleared, so the presenter can be reused when the view is recreated.
        resultPresenter.clearQuery()
    }

    private var pendingRefresh = false

    @Subscribe
    fun onEvent(event: HolderEvent) {
        // Once set, canRefresh reports true for every later call.
        pendingRefresh = true
        reload()
    }

    fun canRefresh() = pendingRefresh

    override fun createAdapter(): BaseLoadMoreAdapter<*, *> {
        // The !! throws if the presenter returns no adapter.
        return resultPresenter.createListAdapter()!!
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        return resultPresenter.createRv()
    }

    override fun createEmptyView(container: FrameLayout): View {
        return resultPresenter.createEmptyView(container)
    }

    override fun isPreloadEnabled() = true

    override fun createRefreshLayout(): PullRefreshLayout<*>? {
        // No refresh layout is created, which matches isPullRefreshEnabled returning false.
        return null
    }

    fun isPullRefreshEnabled(): Boolean {
        return false
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    fun isEmptyViewEnabled(): Boolean {
        return true
    }

    fun getTopOffset(): Int {
        return 0
    }

    fun isClipToPaddingEnabled(): Boolean {
        return true
    }

    fun isNestedScrollEnabled(): Boolean {
        return false
    }
}
