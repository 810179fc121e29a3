/*
 * Shows a horizontal strip of recommended topics in the feed. The list is a load-more list whose
 * next page comes from IncludedBarBinding.getForFeed with the current load-more key. Its touch
 * handling stops the parent from intercepting horizontal drags. On bind, the list is reloaded from
 * the recommend's items and key only when they differ from the adapter's data, and is then
 * scrolled to the start. The nested adapter uses a square topic layout with 10dp margins and
 * scrolls to a topic once it becomes subscribed.
 */
package com.weltatix.jike.bu.feed.ui.horizontal

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import adapter.BaseLoadMoreAdapter
import api.IncludedBarBinding
import com.weltatix.jike.R
import com.weltatix.jike.library.data.domain.LoadMoreResponse
import com.weltatix.jike.library.data.server.meta.recommend.TopicRecommend
import com.weltatix.jike.library.data.server.meta.recommend.item.RecommendTopic
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.view.widget.recyclerview.JvmHelper
import com.weltatix.jike.view.widget.recyclerview.LoadMoreDelegate
import app.feed3.SwipeDirectionDetector
import app.collections.FeedHost
import app.topic.item.TopicSubscriptionItem
import app.theme.dipToPx
import app.topic.TopicBindingViewHolder
import app.topic.TopicViewHolder
import app.util.ValueUtils
import app.util.ViewUtils

class TopicRecommendViewHolder(itemView: View, host: FeedHost<*>) : HorizontalBindingViewHolder<TopicRecommend, RecommendTopic>(itemView, host) {

    override fun createAdapter(): BaseLoadMoreAdapter<*, *> = TopicRecommendAdapter()

    override fun createRecyclerView(): RgRecyclerView<RecommendTopic> = JvmHelper.createLoadMore(
            object : LoadMoreDelegate<RecommendTopic>(itemView.context) {
                private val swipeDetector = SwipeDirectionDetector()

                override fun loadMore(loadMoreKey: Any?) = IncludedBarBinding.getForFeed(loadMoreKey)

                override fun interceptTouch(event: MotionEvent): Boolean? {
                    // While the gesture reads as a horizontal drag, the parent is told not to
                    // intercept, so the outer feed doesn't take the swipe.
                    val requestDisallow = swipeDetector.isHorizontalDrag(event)
                    itemView.parent?.requestDisallowInterceptTouchEvent(requestDisallow)
                    return super.interceptTouch(event)
                }

            })

    override fun reportItemShown() {
        super.reportItemShown()

        // Besides the tracking event, sends a dismiss request; the subscription ignores its
        // result.
        IncludedBarBinding.dismissRecommend().subscribe()
    }

    override fun setupRecyclerView() {
        // The fixed title is set after the superclass has built the list and attached it.
        super.setupRecyclerView()

        titleView.text = "为你推荐"
    }

    override fun bindItem(recommend: TopicRecommend?, newItem: TopicRecommend, position: Int) {
        super.bindRecommend(recommend, newItem, position)

        val currentItems = recyclerView.adapter.data
        val items = newItem.items()
        // Comparing first avoids resetting the list and its scroll position when a rebind carries
        // the same topics.
        if (!ValueUtils.listsEqual(items, currentItems)) {
            (recyclerView as LoadMoreKeyRecyclerView<*, *>).loadMoreKey = newItem.loadMoreKey
            recyclerView.onRefreshDone(items)
            recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Every data index gets zero margin.
     */
    override fun marginFor(dataIndex: Int): Int = 0

    class TopicRecommendAdapter : TopicSubscriptionItem(R.layout.item_recommend_square_topic) {

        override fun createItemViewHolder(parent: ViewGroup): TopicViewHolder {
            val view = ViewUtils.inflateView(parent.context, R.layout.item_recommend_square_topic, parent)
            return object : TopicBindingViewHolder(view, this) {
                override fun onSubscribeChanged(topic: Topic) {
                    super.onSubscribeChanged(topic)
                    // Only a change to subscribed scrolls; unsubscribing leaves the position
                    // alone.
                    if (topic.isSubscribed) {
                        val rv = this@TopicRecommendAdapter.recyclerView
                        // Finds the topic's position in data by equality. rv is null when the
                        // adapter isn't attached to a list, and then nothing scrolls.
                        rv?.smoothScrollToPosition(this@TopicRecommendAdapter.data.indexOf(topic))
                    }
                }
            }
        }

        override fun getItemMargin(): Int {
            return context.dipToPx(10)
        }

        /**
         * A page size of 0, together with loading turned off below, means this adapter itself
         * never requests further pages.
         */
        override fun getPageSize(): Int {
            return 0
        }

        override fun isLoadingEnabled(): Boolean {
            return false
        }

    }
}
