/*
 * Shows one category's discovery topics as a list that pages with a load-more key. The category
 * arrives in the "data" argument during onHandleIntent, onViewReady builds the list and its
 * adapter, and onFirstLoad starts the first load on that list. getRecyclerView hands the list to
 * the parent page so its pull-to-refresh can act on it.
 */
package com.weltatix.jike.bu.care.topic

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.api.TopicApi
import page.BasePage
import com.weltatix.jike.R
import com.weltatix.jike.databinding.FragmentSearchTopicBinding
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.topic.TopicCategory
import com.weltatix.jike.library.data.server.response.topic.TopicListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import io.reactivex.Observable
import ui.topic.TopicIntroHolder
import app.topic.item.TopicSubscriptionItem
import app.util.ViewUtils

class CareTopicListFragment : BasePage() {

    private val binding: FragmentSearchTopicBinding by FragmentViewBindingDelegate(FragmentSearchTopicBinding::class.java)

    private val container: ViewGroup
        get() = binding.layContainer

    /**
     * Stays null until the arguments are read, and every request fails while it is null.
     */
    private var category: TopicCategory? = null

    override fun onHandleIntent(intent: Intent) {
        super.onHandleIntent(intent)
        consumeArguments {
            category = it.getParcelable("data")
        }
    }

    override fun onFirstLoad() {
        // Uses fragmentRecyclerView, which is only set in onViewReady, so that method has to run
        // first.
        fragmentRecyclerView.apply {
            finishRefresh(true)
            refreshData()
        }
    }

    override fun onViewReady(rootView: View) {
        val recyclerView = object : LoadMoreKeyRecyclerView<Topic, TopicListResponse>(coreActivity) {
            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<TopicListResponse> {
                if (category == null) {
                    // Returns an error Observable rather than throwing, so the failure goes
                    // through the list's normal error path.
                    return Observable.error(NullPointerException("DcTopicCategoryRankDto can't be null"))
                }
                // The key the list gives is passed through unchanged together with the category
                // alias.
                return TopicApi.listDiscoveryTopics(category!!.alias, loadMoreKey)
            }
        }
        val adapter = object : TopicSubscriptionItem(R.layout.recycler_subscribed_item) {
            override fun createItemViewHolder(parent: ViewGroup): TopicIntroHolder {
                return TopicIntroHolder(ViewUtils.inflateViewFromRoot(R.layout.recycler_subscribed_item, parent), fragmentAdapter)
            }
        }
        // Set before any holder is created, because createItemViewHolder passes fragmentAdapter to
        // each TopicIntroHolder.
        fragmentAdapter = adapter
        recyclerView.apply {
            setAdapter(adapter)
            container.addView(this)
            fragmentRecyclerView = this
        }
    }

    override fun shouldLoadFirst() = true

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun getLayoutId() = R.layout.frame_container_3

    fun getRecyclerView(): RgRecyclerView<Topic>? {
        // Returns null when the list is not set yet or is of another type, and the parent's
        // refresh then has no target.
        return fragmentRecyclerView as? RgRecyclerView<Topic>
    }
}
