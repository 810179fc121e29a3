/*
 * A paging list that passes each scroll callback on to a set of int listeners. Both constructors
 * attach a scroll listener that calls onPositionChanged, which invokes every registered lambda in
 * turn. Callers subscribe and unsubscribe with addScrollListener and removeScrollListener.
 */
package com.weltatix.jike.bu.feed.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import app.paging.LoadMorePageData
import ui.gesture.PositionListener

abstract class ScrollEventObserverRecyclerView<DATA : TrackableItem, RESPONSE : LoadMorePageData<List<DATA>>> : LoadMoreKeyRecyclerView<DATA, RESPONSE>, PositionListener {

    constructor(context: Context) : super(context) {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onPositionChanged(scrollOffset)
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onPositionChanged(scrollOffset)
            }
        })
    }

    /**
     * Because this is a set, adding the same lambda instance twice registers it only once.
     * Removing it needs that same instance, so keep a reference to the lambda that was added.
     */
    private val scrollListeners = mutableSetOf<(Int) -> Unit>()
    private var scrollOffset = 0

    override fun onPositionChanged(position: Int) {
        scrollListeners.forEach { it.invoke(position) }
    }

    fun addScrollListener(listener: (Int) -> Unit) {
        scrollListeners.add(listener)
    }

    fun removeScrollListener(listener: (Int) -> Unit) {
        scrollListeners.remove(listener)
    }
}
