/*
 * Builds a load-more recycler view for Java callers by wrapping a LoadMoreDelegate in an anonymous
 * ScrollEventObserverRecyclerView subclass. Each override asks the delegate first, and a null
 * answer falls back to the base class behaviour. The exceptions are page loading, which always
 * comes from the delegate, and the error view, where the delegate decides whether the default is
 * built.
 */
package com.weltatix.jike.view.widget.recyclerview

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.weltatix.jike.bu.feed.ui.widget.ScrollEventObserverRecyclerView
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import io.reactivex.Observable
import app.paging.LoadMorePageData

/**
 * 对 Java 公开 [LoadMoreKeyRecyclerView] 的构建
 */
object JvmHelper {
    @JvmStatic
    fun <DATA : TrackableItem> createLoadMore(delegate: LoadMoreDelegate<DATA>): LoadMoreKeyRecyclerView<DATA, out LoadMorePageData<List<DATA>>> {
        // The context comes from the delegate, so the delegate must already hold one when this is
        // called.
        val context = delegate.context
        return object : ScrollEventObserverRecyclerView<DATA, LoadMorePageData<List<DATA>>>(context) {
            override fun createErrorView(parent: FrameLayout): View {
                // The default builder is passed as a lambda, so super.createErrorView runs only if
                // the delegate invokes it.
                return delegate.getErrorView(parent) { super.createErrorView(parent) }
            }

            override fun createLayoutManager(): RecyclerView.LayoutManager {
                return delegate.createLayoutManager(this) ?: super.createLayoutManager()
            }

            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<out LoadMorePageData<List<DATA>>> {
                // The load-more key is passed through unchanged, so the delegate alone decides how
                // keys map to pages.
                return delegate.loadMore(loadMoreKey)
            }

            override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
                // Null means the delegate has no answer, so the base interception runs; true or
                // false replaces it.
                return delegate.interceptTouch(e) ?: super.onInterceptTouchEvent(e)
            }

            override val isLoadMoreEnabled: Boolean
                get() = delegate.isLoadMoreEnabled() ?: super.isLoadMoreEnabled
        }
    }
}
