/*
 * Shows a fixed list of topics whose ids and page title come from the fragment arguments under
 * EXTRA_IDS and EXTRA_TITLE. onHandleIntent fills topicIds and title. The recycler view then sends
 * those ids with the requested page number to TopicApi.listUserTopics. The adapter binds each
 * returned topic with a TopicBindingViewHolder, and canLoadMore returns false.
 */
package com.weltatix.jike.bu.main.ui

import android.content.Intent
import android.view.ViewGroup
import app.api.TopicApi
import api.TopicOptions
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import io.reactivex.Observable
import page.PagedListBase
import app.topic.item.TopicSubscriptionItem
import app.util.ViewUtils
import app.topic.TopicBindingViewHolder
import app.topic.TopicViewHolder

class SimpleTopicListFragment : PagedListBase<PullRefreshLayout<*>>() {

    /**
     * Filled only from the arguments; it stays empty when EXTRA_IDS is absent, and requests are
     * then built with an empty id list.
     */
    private val topicIds = mutableListOf<String>()
    private var title: String? = null

    override fun onHandleIntent(intent: Intent) {
        // Reads the fragment arguments rather than the passed intent; with no arguments, topicIds
        // stays empty and title stays null.
        arguments?.let {
            val ids = it.getStringArrayList(EXTRA_IDS)
            if (ids != null) {
                topicIds.addAll(ids)
            }
            title = it.getString(EXTRA_TITLE)
        }
    }

    override fun createRefreshLayout() = PullRefreshLayout<Topic>(context)

    /**
     * A missing title gives an empty page title.
     */
    override fun getPageTitle() = title.orEmpty()

    override fun createAdapter() = TopicListAdapter()

    override fun createRecyclerView(): RgRecyclerView<*> {
        return object : RgRecyclerView<Topic>(requireContext()) {

            override fun loadPageData(page: Int): Observable<List<Topic>> {
                val option = TopicOptions.createBuilder()
                    .ids(topicIds)
                    .page(page)
                    .build()
                // The map only retypes the response as List<Topic> to match the declared return
                // type.
                return TopicApi.listUserTopics(option).map<List<Topic>> { it }
            }

            override fun canLoadMore() = false
        }
    }

    class TopicListAdapter : TopicSubscriptionItem(R.layout.item_my_topic) {

        override fun createItemViewHolder(parent: ViewGroup): TopicViewHolder {
            val v = ViewUtils.inflateView(parent.context, preloadOffset, parent)
            // Each row's holder receives this adapter.
            return TopicBindingViewHolder(v, this)
        }
    }

    companion object {
        const val EXTRA_IDS = "ids"
        const val EXTRA_TITLE = "title"
    }
}
