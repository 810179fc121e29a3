/*
 * Shows one paged list of discovery topics for a single category handed in by the hosting page.
 * The category arrives in the arguments under "data" and is read in onHandleIntent. onViewReady
 * then builds the adapter and a key-paged recycler view whose loader requests topics for that
 * category's alias and passes along each response's load-more key. onFirstLoad starts the first
 * fetch, and the recyclerView property exposes the list so a parent can drive pull-to-refresh on
 * it.
 */
package com.weltatix.jike.bu.main.ui.mytopics.topicdiscover

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.util.ViewUtils
import app.api.TopicApi
import app.topic.item.TopicSubscriptionItem
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.topic.TopicCategory
import com.weltatix.jike.library.data.server.response.topic.TopicListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import io.reactivex.Observable
import page.BasePage
import ui.binding.FrameContainerBinding3

class TopicDiscoverListFragment : BasePage() {

    private val binding by FragmentViewBindingDelegate(FrameContainerBinding3::class.java)
    private val lay_container get() = binding.frameContainer

    /**
     * Stays null when no "data" argument was supplied, and every load then ends in an error.
     */
    private var category: TopicCategory? = null

    override fun onHandleIntent(intent: Intent) {
        super.onHandleIntent(intent)
        arguments?.run {
            category = getParcelable("data")
        }
    }

    override fun onFirstLoad() {
        this.fragmentRecyclerView.apply {
            finishRefresh(true)
            refreshData()
        }
    }

    override fun onViewReady(rootView: View) {
        val adapter = object : TopicSubscriptionItem(R.layout.layout_dc_topic_list_item) {
            override fun createItemViewHolder(parent: ViewGroup): TopicDiscoverViewHolder {
                return buildHolder(parent, preloadOffset)
            }
        }

        this.fragmentAdapter = adapter

        // recyclerview
        val rv = object : LoadMoreKeyRecyclerView<Topic, TopicListResponse>(requireContext()) {

            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<TopicListResponse> {
                // Copying the category into a local lets the null check smart-cast it. A missing
                // category reaches subscribers as an error Observable rather than as an exception
                // thrown from this method.
                val category = this@TopicDiscoverListFragment.category
                    ?: return Observable.error(NullPointerException("DcTopicCategoryRankDto can't be null"))
                return TopicApi.listDiscoveryTopics(category.alias, loadMoreKey)
            }
        }
        rv.adapter = adapter
        lay_container.addView(rv)

        this.fragmentRecyclerView = rv
    }

    override fun shouldLoadFirst() = true

    /**
     * The safe cast yields null whenever fragmentRecyclerView is not an RgRecyclerView. The
     * refresh callback in TopicHotFragment reads this property, so callers must handle null.
     */
    val recyclerView: RgRecyclerView<Topic>? get() = this.fragmentRecyclerView as? RgRecyclerView<Topic>

    override fun getLayoutId() = R.layout.activity_frame_container

    /**
     * Inflates the row from the given layout into parent and binds it to this fragment's adapter.
     */
    private fun buildHolder(parent: ViewGroup, layoutId: Int): TopicDiscoverViewHolder {
        val view = ViewUtils.inflateViewFromRoot(layoutId, parent)
        return TopicDiscoverViewHolder(view, this.fragmentAdapter)
    }
}
