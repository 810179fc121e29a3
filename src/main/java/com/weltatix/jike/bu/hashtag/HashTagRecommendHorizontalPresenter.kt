/*
 * Shows a hashtag's related topics as a horizontal strip inside the hashtag header. bind builds a
 * RelatedTopicsData from the tag, tracks a list view and stores it in relatedTopicsSource, the
 * state the inner recycler view reads when loading and when reporting scrolls. The recycler view
 * gets its adapter in init, is added to the container only on the first bind that shows topics,
 * and reloads on every such bind.
 */
package com.weltatix.jike.bu.hashtag

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseLoadMoreAdapter
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import ui.binding.HomeBinding
import io.reactivex.Observable
import recommend.RelatedTopicsData
import app.recycler.snap.PageSnapHelper
import app.theme.dipToPx
import app.page.trackRecommendListScroll
import app.page.trackRecommendListView
import app.util.ViewUtils
import view.takeIfVisible

class HashTagRecommendHorizontalPresenter(val binding: HomeBinding) {
    private val relatedTopicContainer: ViewGroup
        get() = binding.layHashTagHeader.layRelatedTopic

    private val groupRelatedTopic: View
        get() = binding.layHashTagHeader.layGroupRelatedTopic

    /**
     * Created when init attaches the adapter: horizontal layout, 10dp side padding that items can
     * scroll into because clipping to padding is off, and a PageSnapHelper attached.
     */
    private val relatedTopicRecyclerView: RgRecyclerView<Topic> by lazy(LazyThreadSafetyMode.NONE) {
        RelatedTopicRecyclerView(this, binding.root.context).apply {
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            setPadding(context.dipToPx(10f), 0, context.dipToPx(10f), 0)
            clipToPadding = false
            PageSnapHelper().attachToRecyclerView(this)
        }
    }
    private var relatedTopicsSource: RelatedTopicsData? = null
    private val topicAdapter: BaseLoadMoreAdapter<HashtagTopicViewHolder, Topic> by lazy(LazyThreadSafetyMode.NONE) {
        TopicAdapter(HashtagTopicViewHolder::class.java)
    }

    init {
        relatedTopicRecyclerView.setAdapter(topicAdapter)
    }

    fun bind(tag: HashTag) {
        val relatedTopicsSource = RelatedTopicsData(tag)
        relatedTopicsSource.trackRecommendListView()
        this.relatedTopicsSource = relatedTopicsSource
        // show is true when takeIfVisible, given whether the tag has any related topics, returns
        // the group rather than null.
        val show = groupRelatedTopic.takeIfVisible { tag.relatedTopics.isNotEmpty() } != null

        if (show) {
            // Adding only while parent is null keeps repeated binds from adding the same view
            // twice, which Android rejects with an exception.
            if (relatedTopicRecyclerView.parent == null) {
                relatedTopicContainer.addView(relatedTopicRecyclerView)
            }
            relatedTopicRecyclerView.refreshData()
        }
    }

    private class TopicAdapter(holderClass: Class<HashtagTopicViewHolder>) : BaseLoadMoreAdapter<HashtagTopicViewHolder, Topic>(holderClass) {
        override fun createItemViewHolder(parent: ViewGroup) = HashtagTopicViewHolder(ViewUtils.inflateViewFromRoot(R.layout.topic_hashtag_card, parent), this)

        /**
         * Load-more is off and no extra rows are counted, so the strip holds just the bound
         * topics.
         */
        override fun isLoadMoreEnabled() = false

        override fun getExtraCount() = 0
    }

    private class RelatedTopicRecyclerView(private val presenter: HashTagRecommendHorizontalPresenter, context: Context) : RgRecyclerView<Topic>(context) {
        override val isLoadMoreEnabled: Boolean get() {
            return false
        }

        /**
         * The page number is ignored: each call emits the full item list of the stored source.
         */
        override fun loadPageData(page: Int): Observable<List<Topic>> {
            // Returns Observable.empty() until bind has stored a source.
            presenter.relatedTopicsSource?.let {
                return Observable.just(it.items())
            }
            return Observable.empty()

        }

        override fun onScrollStateChanged(state: Int) {
            super.onScrollStateChanged(state)
            // Scroll tracking fires once each time the strip comes to rest, not on every scroll
            // frame.
            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                presenter.relatedTopicsSource?.trackRecommendListScroll()
            }
        }
    }
}
