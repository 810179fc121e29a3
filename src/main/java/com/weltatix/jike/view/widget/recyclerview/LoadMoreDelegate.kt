package com.weltatix.jike.view.widget.recyclerview

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.paging.LoadMorePageData
import com.weltatix.jike.library.data.client.TrackableItem
import io.reactivex.Observable

/**
 * What a list built by [JvmHelper.createLoadMore] asks of its page source. Only [loadMore] is
 * required; each other hook answers null (or the default view) to keep the list's own behaviour.
 */
abstract class LoadMoreDelegate<DATA : TrackableItem>(context: Context?) {

    /** The fragment context the list is built with; the list needs one. */
    val context: Context = requireNotNull(context)

    /** The page after [loadMoreKey]; a null key asks for the first page. */
    abstract fun loadMore(loadMoreKey: Any?): Observable<out LoadMorePageData<List<DATA>>>

    open fun getErrorView(parent: FrameLayout, defaultView: () -> View): View = defaultView()

    open fun createLayoutManager(recyclerView: RecyclerView): RecyclerView.LayoutManager? = null

    open fun interceptTouch(e: MotionEvent): Boolean? = null

    open fun isLoadMoreEnabled(): Boolean? = null
}
