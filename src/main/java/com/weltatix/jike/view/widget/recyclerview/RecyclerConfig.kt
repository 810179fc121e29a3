package com.weltatix.jike.view.widget.recyclerview

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import io.reactivex.Observable

/**
 * What a list made by [RecyclerViewFactory] loads and how it lays out: [createRequest] fetches the page after
 * `loadMoreKey` (null: the first page) as a list response, whose own key asks for the next page.
 */
abstract class RecyclerConfig<RESPONSE>(val context: Context?) {

    abstract fun createRequest(loadMoreKey: Any?): Observable<RESPONSE>

    open fun createLayoutManager(rv: RgRecyclerView<*>): RecyclerView.LayoutManager = LinearLayoutManager(context)

    /** The view shown when a load fails; [superFunc] makes the list's own. */
    open fun createEmptyView(parent: FrameLayout, superFunc: (FrameLayout) -> View): View = superFunc(parent)
}
