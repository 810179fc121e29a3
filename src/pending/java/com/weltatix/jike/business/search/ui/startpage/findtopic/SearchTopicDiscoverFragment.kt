/*
 * Shows the topics of one category as a list that loads more pages as needed. The category arrives
 * as the "data" parcelable argument. Each request sends the category alias and the load-more key
 * to RxTopic.listTopicDiscover. SearchTopicListAdapter calls back into createViewHolder, so each
 * row can use this fragment's category in analytics: one impression per topic and extra fields on
 * clicks.
 */
package com.weltatix.jike.business.search.ui.startpage.findtopic

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.core.callback.ArgsCallback
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.topic.TopicCategory
import com.weltatix.jike.data.server.response.topic.TopicListResponse
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.model.api.RxTopic
import com.weltatix.jike.ui.fragment.BaseFragment
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView
import io.reactivex.Observable

class SearchTopicDiscoverFragment : BaseFragment() {

    @BindView(R.id.container)
    lateinit var container: ViewGroup
    @BindView(R.id.iv_shadow)
    lateinit var ivShadow: View
    /**
     * Stays null until onReceiveIntent reads the argument; while null, every list request fails
     * instead of loading.
     */
    private var category: TopicCategory? = null

    override fun onReceiveIntent(intent: Intent) {
        super.onReceiveIntent(intent)
        withArguments(object : ArgsCallback<Bundle> {
            override fun call(bundle: Bundle) {
                category = bundle.getParcelable("data")
            }
        })
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        ivShadow.visibility = View.GONE
        container.setBackgroundColor(color(activity(), R.color.jike_background_white))
        val topicRecyclerView = object : LoadMoreKeyRecyclerView<Topic, TopicListResponse>(activity()) {
            override fun requestMore(loadMoreKey: Any?): Observable<TopicListResponse> {
                // A missing category becomes an error emission rather than a thrown exception, so
                // the list takes its normal error path.
                return category?.let { it ->
                    RxTopic.listTopicDiscover(it.alias, loadMoreKey)
                } ?: Observable.error(NullPointerException("DcTopicCategoryRankDto can't be null"))
            }
        }
        // mAdapter and mRecyclerView are inherited fields; refreshList depends on mRecyclerView
        // being set here.
        mAdapter = SearchTopicListAdapter(R.layout.list_item_search_topic_discover, this)
        topicRecyclerView.adapter = mAdapter
        container.addView(topicRecyclerView)
        mRecyclerView = topicRecyclerView
    }

    /**
     * viewType is the layout id the adapter passes in, and it is inflated directly as the row
     * layout.
     */
    internal fun createViewHolder(parent: ViewGroup, viewType: Int): SearchTopicDiscoverViewHolder = object : SearchTopicDiscoverViewHolder(ViewInflater.inflate(viewType, parent), mAdapter) {
        override fun bindData(topic: Topic?, item: Topic, i: Int) {
            super.bindData(topic, item, i)
            // The tracked flag is kept on the Topic itself, so rebinding the same item while
            // scrolling does not send the impression again.
            if (!item.tracked) {
                item.tracked = true
                Analytics.trackItem(item, "vertical_topic_received_individual", "category", category?.name)
            }
        }

        override fun getItemClickEventExtras(): MutableList<Any?> {
            // Extras are appended as alternating key and value entries, e.g. "type",
            // "topic_detail", "topic_name", content, then "category", name only when a category is
            // set.
            val list = super.getItemClickEventExtras()
            list.add("type")
            list.add("topic_detail")
            list.add("topic_name")
            list.add(get().content)
            category?.run {
                list.add("category")
                list.add(this.name)
            }
            return list
        }

        override fun getTrackingName(): String {
            return currentPageName()
        }
    }

    override fun refreshList() {
        mRecyclerView?.run {
            // The refresh indicator is shown before the reload starts.
            setListRefreshing(true)
            refresh()
        }
    }

    override fun getLayoutId() = R.layout.fragment_search_topic

    override fun isRefreshable() = true
}
