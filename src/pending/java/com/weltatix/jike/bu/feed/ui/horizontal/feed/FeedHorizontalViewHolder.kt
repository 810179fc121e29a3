/*
 * Feed card whose inner list comes from HorizontalFeedFactory and whose holders are chosen per
 * item class by the subclass's viewBinder. bindData runs the shared binding, sets the title, and
 * reloads the list view with the item's known items and its load-more key.
 */
package com.weltatix.jike.bu.feed.ui.horizontal.feed

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.app.ui.holder.BaseViewHolder
import com.weltatix.jike.bu.feed.ui.horizontal.HorizontalViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.recommend.HorizontalRecommend
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.UnknownTypeNeo
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.lib.adapter.RgAdapter
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView

abstract class FeedHorizontalViewHolder(v: View, host: RecyclerHost<*>) : HorizontalViewHolder<HorizontalRecommend, TypeNeo>(v, host) {

    @BindView(R.id.tvTitle)
    lateinit var tvTitle: TextView

    /**
     * Kept from createRecyclerView. It stays null until onInit has run, so bindData skips the list
     * update before that.
     */
    private var loadMoreView: LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>? = null

    protected abstract fun viewBinder(clazz: Class<out TypeNeo>): Pair<Int, ((View, RecyclerHost<*>) -> BaseViewHolder<*>?)?>?

    override fun createAdapter(): RgAdapter<*, *> = HorizontalFeedFactory().adapter(::viewBinder)

    override fun createRecyclerView(): RgRecyclerView<TypeNeo> {
        return HorizontalFeedFactory().recyclerView(itemView)
                .also { loadMoreView = it }
    }

    override fun bindData(r: HorizontalRecommend?, item: HorizontalRecommend, pos: Int) {
        // bindNewItem already calls the feed binding, so the card's items are stamped and tracked
        // here.
        super.bindNewItem(r, item, pos)

        tvTitle.text = item.title

        loadMoreView?.also {
            // UnknownTypeNeo entries are left out of the shown list. Paging then restarts at index
            // 0 from this item's loadMoreKey.
            it.onRefreshDone2(item.items().filter { !(it is UnknownTypeNeo) })
            it.pageIndex = 0
            it.loadMoreKey = item.loadMoreKey
        }
    }
}
