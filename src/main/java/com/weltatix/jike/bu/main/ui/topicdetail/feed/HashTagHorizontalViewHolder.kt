/*
 * Shows a feed row of recommended hash tags as a horizontal list that snaps one page at a time
 * with PagerSnapHelper. The base HorizontalBindingViewHolder supplies the binding and the title,
 * container and anchor views, and these overrides plug in the adapter, recycler view and snap
 * helper. setupRecyclerView styles the row. Each bindItem hands the recommendation's items to the
 * recycler view and scrolls back to the start. The list never pages: a load request only returns
 * the items it already holds.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.feed

import adapter.BaseLoadMoreAdapter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import app.theme.dipToPx
import app.ui.holder.HashTagViewHolder
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.horizontal.HorizontalBindingViewHolder
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.weltatix.jike.library.data.server.meta.topic.HashTagRecommend
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import io.reactivex.Observable
import app.collections.FeedHost
import app.util.ViewUtils
import view.updateAllPadding

class HashTagHorizontalViewHolder(itemView: View, host: FeedHost<*>) : HorizontalBindingViewHolder<HashTagRecommend, HashTag>(itemView, host) {

    private val titleDivider: View get() = binding.rightDivider

    override fun createAdapter() = Adapter(HashTagViewHolder::class.java)

    override fun createRecyclerView(): RgRecyclerView<HashTag> = object : RgRecyclerView<HashTag>(itemView.context) {

        // A page request emits what getItems() returns as one emission instead of fetching, so any
        // reload keeps the bound list.
        override fun loadPageData(page: Int): Observable<List<HashTag>> = Observable.just(getItems())

        override fun canLoadMore() = false
    }

    override fun createSnapHelper(): SnapHelper = PagerSnapHelper()

    override fun setupRecyclerView() {
        // The base setup runs first, so the title, background, padding and visibility set below
        // replace its defaults.
        super.setupRecyclerView()
        titleView.text = "热门话题"
        container.setBackgroundResource(2131099683)
        // Adds 15 dp of padding to all four sides of the list.
        recyclerView.updateAllPadding(recyclerView.context.dipToPx(15))
        anchorView.visibility = View.GONE
        titleDivider.visibility = View.VISIBLE
    }

    override fun bindItem(item: HashTagRecommend?, data: HashTagRecommend, position: Int) {
        super.bindRecommend(item, data, position)
        recyclerView.onDataReady(data.items())
        // Going back to position 0 stops a recycled holder from keeping the scroll offset of the
        // row it showed before.
        recyclerView.scrollToPosition(0)
    }

    /**
     * Returns false so the base class skips its adapter-attach behaviour for this row.
     */
    override fun isAdapterAttachEnabled() = false

    class Adapter(clazz: Class<HashTagViewHolder>) : BaseLoadMoreAdapter<HashTagViewHolder, HashTag>(clazz, R.layout.gradual_header) {

        override fun createItemViewHolder(parent: ViewGroup): HashTagViewHolder {
            val view = ViewUtils.inflateView(parent.context, preloadOffset, parent)
            return HashTagViewHolder(view, this)
        }
    }
}
