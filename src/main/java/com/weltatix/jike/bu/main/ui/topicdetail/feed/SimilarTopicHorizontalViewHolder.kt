/*
 * Shows a feed row of similar topics as a horizontal list that snaps by page with the app's own
 * PageSnapHelper. It follows the same flow as the other horizontal rows. The base class builds the
 * parts through the create hooks, and setupRecyclerView styles the row. Each bind pushes the
 * recommendation's topics into a recycler view that never loads further pages and then scrolls it
 * back to the first item.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.feed

import adapter.BaseLoadMoreAdapter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.SnapHelper
import app.feed3.SpacingDecoration
import app.recycler.snap.PageSnapHelper
import app.theme.dipToPx
import app.ui.holder.TopicViewHolder
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.horizontal.HorizontalBindingViewHolder
import com.weltatix.jike.library.data.server.meta.topic.SimilarTopicRecommend
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import io.reactivex.Observable
import app.collections.FeedHost
import app.util.ViewUtils

class SimilarTopicHorizontalViewHolder(itemView: View, host: FeedHost<*>) : HorizontalBindingViewHolder<SimilarTopicRecommend, Topic>(itemView, host) {

    private val titleDivider: View get() = binding.rightDivider

    override fun createAdapter() = Adapter(TopicViewHolder::class.java)

    override fun createRecyclerView(): RgRecyclerView<Topic> = object : RgRecyclerView<Topic>(itemView.context) {

        // Loading just emits the current items, and canLoadMore returning false keeps the list
        // from asking for a second page.
        override fun loadPageData(page: Int): Observable<List<Topic>> = Observable.just(getItems())

        override fun canLoadMore() = false
    }

    override fun createSnapHelper(): SnapHelper = PageSnapHelper()

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        titleView.text = "相关圈子"
        container.setBackgroundResource(2131099683)
        recyclerView.apply {
            // Each item gets 5 dp on each side and the list gets 10 dp of side padding. The outer
            // edges therefore sit 15 dp in (10 + 5), and neighbouring topics sit 10 dp apart (5 +
            // 5).
            addItemDecoration(SpacingDecoration(left = context.dipToPx(5), right = context.dipToPx(5)))
            setPadding(context.dipToPx(10), 0, context.dipToPx(10), 0)

        }
        anchorView.visibility = View.GONE
        titleDivider.visibility = View.VISIBLE
    }

    override fun bindItem(item: SimilarTopicRecommend?, data: SimilarTopicRecommend, position: Int) {
        super.bindRecommend(item, data, position)
        // onDataReady passes in the new topics, and scrolling to 0 clears any offset left from the
        // previous binding.
        recyclerView.onDataReady(data.items())
        recyclerView.scrollToPosition(0)
    }

    class Adapter(clazz: Class<TopicViewHolder>) : BaseLoadMoreAdapter<TopicViewHolder, Topic>(clazz, R.layout.gradual_relative) {

        override fun createItemViewHolder(parent: ViewGroup): TopicViewHolder {
            val view = ViewUtils.inflateView(parent.context, preloadOffset, parent)
            return TopicViewHolder(view, this)
        }
    }
}
