package com.weltatix.jike.view.widget.recyclerview

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.paging.LoadMorePageData
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import io.reactivex.Observable

/**
 * Makes a paging list from a [RecyclerConfig]: each page is the config's request, the next one asked for
 * with the key the last response gave.
 */
object RecyclerViewFactory {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun create(config: RecyclerConfig<*>): RecyclerView {
        val context = requireNotNull(config.context)
        return object : LoadMoreKeyRecyclerView<TrackableItem, LoadMorePageData<List<TrackableItem>>>(context) {
            override fun getListWithLoadMoreKey2(key: Any?): Observable<out LoadMorePageData<List<TrackableItem>>> =
                config.createRequest(key) as Observable<LoadMorePageData<List<TrackableItem>>>

            override fun createLayoutManager(): LayoutManager = config.createLayoutManager(this)

            override fun createErrorView(parent: FrameLayout): View = config.createEmptyView(parent) { super.createErrorView(it) }
        }
    }
}
