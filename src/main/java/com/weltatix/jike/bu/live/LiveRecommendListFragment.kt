/*
 * Shows recommended live rooms in a two-column grid that pages with load-more keys and supports
 * pull-to-refresh. setupView builds a LoadMoreKeyRecyclerView whose getListWithLoadMoreKey2 asks
 * LiveNoticeApi for a page and passes along the refreshing flag. The refresh layout's callback
 * sets that flag to true, and onDataLoaded clears it again. After each load, onDataLoaded stamps
 * every adapter item with the view's current key. The first refresh starts at the end of
 * setupView.
 */
package com.weltatix.jike.bu.live

import ak.FragmentTopicLivesBinding
import androidx.recyclerview.widget.RecyclerView
import bt.DensityUtils
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.library.data.server.meta.live.LiveRecommendItem
import com.weltatix.jike.library.data.server.meta.live.LiveRecommendResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import app.ui.base.BindingFragment
import app.util.StatusBarUtils
import functional.Action
import io.reactivex.Observable
import pn.LiveNoticeApi
import ro.SpaceItemDecoration
import vd.LiveRecommendAdapter

class LiveRecommendListFragment : BindingFragment<FragmentTopicLivesBinding>(FragmentTopicLivesBinding::inflate) {

    /**
     * Holds the key passed to the most recent page request. It is written on every fetch and is
     * not read in this class.
     */
    private var lastLoadMoreKey: Any? = null
    private var refreshing = false

    override fun FragmentTopicLivesBinding.setupView() {
        val activity = getCoreActivity()
        fragmentRecyclerView = object : LoadMoreKeyRecyclerView<LiveRecommendItem, LiveRecommendResponse>(activity) {
            override fun createLayoutManager(): RecyclerView.LayoutManager {
                return createGridLayoutManager(2)
            }

            override fun onDataLoaded() {
                super.onDataLoaded()
                // 给每个条目记录当前的 loadMoreKey
                fragmentAdapter.data.forEach {
                    (it as LiveRecommendItem).loadMoreKey = this.loadMoreKey
                }
                // Cleared after each load, so later load-more requests go out with refreshing
                // false until the next pull-to-refresh sets it again.
                refreshing = false
            }

            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<out LiveRecommendResponse> {
                lastLoadMoreKey = loadMoreKey
                return LiveNoticeApi.fetchRecommendLives(loadMoreKey, refreshing)
            }
        }
        fragmentAdapter = LiveRecommendAdapter()
        fragmentRecyclerView.apply {
            clipToPadding = false
            setAdapter(fragmentAdapter)
            val pagePadding = DensityUtils.dimenToPx(context, 2131165381)
            val itemSpace = DensityUtils.dpToPx(context, 5)
            // Side padding is pagePadding minus itemSpace. For example, if pagePadding is 15 px
            // and itemSpace is 5 dp at 2x density (10 px), then left and right padding are 5 px
            // while top padding stays 15 px.
            val lrPadding = pagePadding - itemSpace
            setPadding(lrPadding, pagePadding, lrPadding, paddingBottom)
            addItemDecoration(SpaceItemDecoration(itemSpace, right = itemSpace, bottom = pagePadding))
        }

        refreshLayout.apply {
            setRecyclerView(this@LiveRecommendListFragment.fragmentRecyclerView)
            isEnabled = true
        }

        // Top padding becomes the status bar height so the content starts below the status bar,
        // and the other sides keep their current padding.
        root.setPadding(root.paddingLeft, StatusBarUtils.getStatusBarHeight(), root.paddingRight, root.paddingBottom)

        ivBack.setOnClickListener { getCoreActivity().finish() }

        // The next getListWithLoadMoreKey2 call reads this flag, so the request that follows a
        // pull tells the API it is a refresh.
        refreshLayout.refreshCallback = Action {
            refreshing = true
        }

        loadData()
    }

    override fun defaultPageName() = PageName.RECOMMEND_LIVE

    private fun loadData() = fragmentRecyclerView.refreshData()

}
