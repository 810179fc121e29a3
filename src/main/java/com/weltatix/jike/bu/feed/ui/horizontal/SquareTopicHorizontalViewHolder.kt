/*
 * Shows a horizontal row of recommended topics in the feed, filled only from bindItem, since the
 * page loader returns an empty source. TopicFooterAdapter reuses the topic card layout but hides
 * the subscribe button and shows an entry button that forwards to the card's own click. During
 * touch handling, a swipe detector tells the feed's parent to stop intercepting while the drag is
 * horizontal, so the outer list does not take the gesture. When reportItemShown runs, it also
 * sends the payload of the first dislike reason as feedback.
 */
package com.weltatix.jike.bu.feed.ui.horizontal

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import adapter.BaseLoadMoreAdapter
import animation.DecorationUtils
import animation.ScaleAnimation
import app.api.RecommendFeedApi
import app.collections.FeedHost
import app.feed3.SwipeDirectionDetector
import app.recommend.RecommendTopicViewHolder
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.topic.TopicViewHolder
import app.topic.item.TopicSubscriptionItem
import app.util.RxUtils
import app.util.ViewUtils
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.recommend.TopicRecommend
import com.weltatix.jike.library.data.server.meta.recommend.item.RecommendTopic
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import io.reactivex.Observable
import com.jakewharton.rxbinding3.view.clicks

class SquareTopicHorizontalViewHolder(itemView: View, host: FeedHost<*>) : HorizontalBindingViewHolder<TopicRecommend, RecommendTopic>(itemView, host) {

    override fun createAdapter(): BaseLoadMoreAdapter<*, *> {
        return TopicFooterAdapter()
    }

    override fun createRecyclerView(): RgRecyclerView<RecommendTopic> {
        return object : RgRecyclerView<RecommendTopic>(itemView.context) {
            /**
             * Each list instance has its own detector, so drag state is tracked across that list's
             * event stream.
             */
            private val interceptHelper = SwipeDirectionDetector()

            override fun loadPageData(page: Int): Observable<List<RecommendTopic>>? {
                return RxUtils.emptyListSource()
            }

            override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
                val disallowIntercept = interceptHelper.isHorizontalDrag(e)
                // This runs on every intercepted event, so an event that is not a horizontal drag
                // gives interception back to the parent; returning super leaves the list's own
                // intercept decision unchanged.
                this@SquareTopicHorizontalViewHolder.itemView.parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
                return super.onInterceptTouchEvent(e)
            }
        }
    }

    override fun reportItemShown() {
        super.reportItemShown()

        // Only the first reason is sent; nothing is sent when the item, its reasons or the list is
        // null or empty.
        item?.dislikeReasons?.firstOrNull()?.let {
            RecommendFeedApi.sendFeedback(it.payload).subscribe()
        }
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        // A fixed title is set once per holder here rather than on each bind.
        titleView.text = "圈子推荐"
    }


    override fun bindItem(oldItem: TopicRecommend?, newItem: TopicRecommend, position: Int) {
        super.bindRecommend(oldItem, newItem, position)
        recyclerView.onRefreshDone(newItem.items())
        // Resetting to the start keeps a recycled holder from showing the offset of its previous
        // item.
        recyclerView.scrollToPosition(0)
    }

    override fun marginFor(dataIndex: Int): Int = 0

    /**
     * Builds topic cards from the same layout the holder inflates, and turns off loading so the
     * adapter never asks for more items.
     */
    private class TopicFooterAdapter : TopicSubscriptionItem(R.layout.item_recommend_hello) {

        override fun createItemViewHolder(parent: ViewGroup): TopicViewHolder {
            return object : RecommendTopicViewHolder(ViewUtils.inflateView(parent.context, R.layout.item_recommend_hello, parent), this) {

                override fun onCreated() {
                    super.onCreated()
                    subscribeTextView.visibility = View.GONE
                    squareEntryView.visibility = View.VISIBLE
                    squareEntryView.text = "前往圈子"
                    ShapeBackgrounds.strokeBuilderWithColor(R.color.jike_theme).applyTo(squareEntryView)
                    DecorationUtils.setPressAnimation(squareEntryView, ScaleAnimation())
                    // Tapping the entry button just clicks the whole card, so it does whatever the
                    // card's click handling does.
                    squareEntryView.clicks().subscribe {
                        itemView.performClick()
                    }
                }
            }
        }

        override fun isLoadingEnabled(): Boolean {
            return false
        }

        /**
         * A page size of 0, together with disabled loading, means the adapter's contents are
         * exactly what bindItem supplies.
         */
        override fun getPageSize(): Int {
            return 0
        }

        override fun getItemMargin(): Int {
            return dipToPx(context, 10)
        }
    }
}
