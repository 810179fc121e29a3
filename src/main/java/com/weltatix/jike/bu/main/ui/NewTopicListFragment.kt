/*
 * Supplies PagedListBase with a pull-refresh layout, a topic adapter and a recycler view whose
 * loadPageData fetches one page of topics from TopicApi.listUserTopics. The base class decides
 * when a page is requested. This class only turns a page number into a request and hands back the
 * resulting stream.
 */
package com.weltatix.jike.bu.main.ui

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

/**
 * The "newtopiclist" deep link: the topic list page by page, with pull-to-refresh.
 */
class NewTopicListFragment : PagedListBase<PullRefreshLayout<*>>() {

    override fun createRefreshLayout() = PullRefreshLayout<Topic>(context)

    override fun createAdapter() = TopicListAdapter()

    override fun createRecyclerView(): RgRecyclerView<*> {
        return object : RgRecyclerView<Topic>(requireContext()) {

            // Only the page is sent, with no ids.
            override fun loadPageData(page: Int): Observable<List<Topic>> {
                val option = TopicOptions.createBuilder()
                    .page(page)
                    .build()
                // The identity map changes only the declared type of the stream to List<Topic>,
                // which loadPageData must return. No item is added, removed or altered.
                return TopicApi.listUserTopics(option).map<List<Topic>> { it }
            }
        }
    }

    class TopicListAdapter : TopicSubscriptionItem(R.layout.list_item_topic) {

        override fun createItemViewHolder(parent: ViewGroup): TopicViewHolder {
            val v = ViewUtils.inflateView(parent.context, preloadOffset, parent)
            return TopicBindingViewHolder(v, this)
        }
    }
}
