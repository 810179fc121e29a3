/*
 * RgRecyclerView that pages with an opaque key taken from each response instead of a page number.
 * The request for the page at the adapter's header count sends a null key; every other page sends
 * the stored key, which each response then replaces. canLoadMore stays true while a key is held.
 */
package com.weltatix.jike.library.mod_scaffold.recyclerview

import android.content.Context
import android.util.AttributeSet
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import io.reactivex.Observable
import app.paging.LoadMorePageData
import app.rxlifecycle.unwrapData

abstract class LoadMoreKeyRecyclerView<DATA : TrackableItem, RESPONSE : LoadMorePageData<List<DATA>>> : RgRecyclerView<DATA> {
    var loadMoreKey: Any? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun loadPageData(page: Int): Observable<List<DATA>> {
        val key = if (page == adapter.headerCount()) null else loadMoreKey
        return getListWithLoadMoreKey2(key).doOnNext {
            loadMoreKey = it.loadMoreKey()
        }.unwrapData()
    }

    /** Shows a first page fetched elsewhere: its key drives the next load-more. */
    fun onDataReady(response: RESPONSE) {
        loadMoreKey = response.loadMoreKey()
        // orEmpty turns a null data list into an empty one.
        onDataReady(response.data().orEmpty())
    }

    override fun canLoadMore(): Boolean {
        return null != loadMoreKey
    }

    protected abstract fun getListWithLoadMoreKey2(key: Any?): Observable<out RESPONSE>
}
