/*
 * Shows one tab of a topic's detail page as a paged feed of cards in a recycler view. newInstance
 * stores the topic id, tab and an optional data string as arguments, and onHandleIntent reads them
 * back before the list is built. Each page request tries the prefetcher first, which serves only
 * the first page, and otherwise calls TopicApi.listTabFeed. Every response then clears data and
 * tags hash tag recommendations with this topic's id. The adapter maps each card type in the
 * response to a nested holder and layout.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.fragment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import adapter.BaseLoadMoreAdapter
import app.page.ContentInfo
import app.api.TopicApi
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.widget.ScrollEventObserverRecyclerView
import com.weltatix.jike.bu.main.ui.topicdetail.TopicMessageAdapter
import com.weltatix.jike.bu.main.ui.topicdetail.TopicPrefetcher
import com.weltatix.jike.bu.main.ui.topicdetail.feed.HashTagHorizontalViewHolder
import com.weltatix.jike.bu.main.ui.topicdetail.feed.SimilarTopicHorizontalViewHolder
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.recommend.HorizontalRecommend
import com.weltatix.jike.library.data.server.meta.topic.HashTagRecommend
import com.weltatix.jike.library.data.server.meta.topic.PinnedArea
import com.weltatix.jike.library.data.server.meta.topic.SimilarTopicRecommend
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.topic.TopicTab
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.view.widget.LinearLayoutManagerWithSmoothScroller
import app.theme.withArguments
import io.reactivex.Observable
import app.ui.holder.PinnedAreaViewHolder
import feed.horizontal.HorizontalRecommendHolder
import list.ListItem
import app.logging.LogForest
import app.feed.menu.NestedItemAdapter
import app.feed.menu.NestedViewHolder
import app.tracking.page.PageViewDurationTracker

class TopicDetailFeedFragment : TopicDetailBaseFragment() {
    private lateinit var topicId: String
    private lateinit var tab: TopicTab
    private var data: String? = null
    var prefetch: TopicPrefetcher? = null

    override fun onHandleIntent(intent: Intent) {
        // The lambda returns Nothing, so it can sit after the elvis operator; a missing id or tab
        // throws at once.
        val lazyVal = { throw IllegalArgumentException("Invalid tab") }
        topicId = arguments?.getString("id") ?: lazyVal()
        tab = arguments?.getParcelable<TopicTab>("tabName") ?: lazyVal()
        // Optional, so null is accepted; it is sent with requests until the first response clears
        // it.
        data = arguments?.getString("data")
    }

    override fun createRecyclerView(): ScrollEventObserverRecyclerView<TypeNeo, TypeNeoListResponse> {
        return object : ScrollEventObserverRecyclerView<TypeNeo, TypeNeoListResponse>(requireContext()) {
            override val errorMarginTop: Int
                get() = requireContext().resources.getDimensionPixelSize(R.dimen.header_bar_size)

            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<TypeNeoListResponse> {
                // A non-null prefetch observable wins; when it is null, the page comes straight
                // from the network.
                val source =  this@TopicDetailFeedFragment.fetchPrefetchedFeed(loadMoreKey) ?: this@TopicDetailFeedFragment.fetchFeedPage(loadMoreKey)
                return  source.doOnNext { this@TopicDetailFeedFragment.applyTopicIdToHashTags(it) }
            }

            override fun createLayoutManager(): LinearLayoutManagerWithSmoothScroller {
                return LinearLayoutManagerWithSmoothScroller(requireContext(), 0)
            }
        }.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            // Keeps child views from taking focus when the list is laid out.
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            // Reads topicId, so onHandleIntent must already have run or the lateinit access
            // throws.
            PageViewDurationTracker.trackRecyclerPage(this, topicId)
        }
    }

    private fun applyTopicIdToHashTags(response: TypeNeoListResponse) {
        // After the first response, later pages go out with null data. For example, a first
        // request with data "x" is followed by load-more requests carrying null.
        data = null
        response.data()?.forEach {
            if (it is HashTagRecommend)
                it.items().forEach {
                    it.relatedTopicId = topicId
                }
        }
    }

    // Prefetched data only serves the first page and is consumed once
    private fun fetchPrefetchedFeed(loadMoreKey: Any?): Observable<TypeNeoListResponse>? {
        // takeIf yields null for any non-null key, so the caller falls back to the network.
        // doFinally drops the prefetcher, so a later first-page load also goes to the network.
        // switchIfEmpty covers a prefetch that completes without emitting; its fallback request is
        // built here, while data is still set.
        return prefetch
                ?.takeIf { loadMoreKey == null }
                ?.observeFeed()
                ?.doOnNext { logPrefetchSource() }
                ?.doFinally { prefetch = null }
                ?.switchIfEmpty(fetchFeedPage(loadMoreKey))
    }

    private fun fetchFeedPage(loadMoreKey: Any?) = TopicApi.listTabFeed(tab.type, topicId, data, loadMoreKey)
            .doOnNext { logDefaultSource() }

    private fun logPrefetchSource() {
        LogForest.tag("TopicPrefetch").debug("use prefetch source")
    }

    private fun logDefaultSource() {
        LogForest.tag("TopicPrefetch").debug("use default source")
    }

    override fun defaultPageName(): PageName {
        // Debug log of the tab type used to pick the page name.
        LogForest.debug(tab.type)
        // Only the "square" and "selected" tab types get their own page names; any other type uses
        // the base page name.
        return when (tab.type) {
            "square" -> PageName.TOPIC_DETAIL_TAB_SQUARE
            "selected" -> PageName.TOPIC_DETAIL_TAB_SELECTED
            else -> super.defaultPageName()
        }
    }

    override fun getPageDetailInfo(): ContentInfo? = ContentInfo.create(topicId, ContentType.TOPIC)

    /**
     * No pull-to-refresh layout: the list goes straight into the page.
     */
    override fun createRefreshLayout(): ListItem<*>? = null

    /**
     * Each registration ties a response item class to a layout and a holder constructor. The hash
     * tag and similar topic cards share one layout but use different holders.
     */
    override fun createAdapter(): BaseLoadMoreAdapter<NestedViewHolder, TrackableItem> = TopicMessageAdapter().apply {
        registerType(PinnedArea::class.java, NestedItemAdapter(R.layout.view_card_embed_board, ::PinnedAreaViewHolder))
        registerType(HashTagRecommend::class.java, NestedItemAdapter(R.layout.view_tag_recommend, ::HashTagHorizontalViewHolder))
        registerType(SimilarTopicRecommend::class.java, NestedItemAdapter(R.layout.view_tag_recommend, ::SimilarTopicHorizontalViewHolder))
        registerType(HorizontalRecommend::class.java, NestedItemAdapter(R.layout.view_horizontal_square_recommend, ::HorizontalRecommendHolder))
    }

    override fun emptyTipRes(): IntArray {
        // empty-state drawable and text resources
        return intArrayOf(2131231540, 2131886639)
    }

    companion object {
        fun newInstance(topic: Topic, tab: TopicTab, data: String?): TopicDetailFeedFragment {
            // These keys must match the ones onHandleIntent reads: "id", "tabName" and "data".
            return TopicDetailFeedFragment().withArguments("id" to topic.id, "tabName" to tab, "data" to data)
        }
    }
}
