/*
 * Shows the events in a list on the overlay board. The view is inflated once when the page is
 * made. Each setActive(true) starts a load whose result replaces the adapter's rows, and destroy
 * disposes the latest load.
 */
package com.weltatix.jike.watcher.module.a

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.Disposable
import com.weltatix.jike.watcher.R
import com.weltatix.jike.watcher.global.room.RgWatcherDatabase
import com.weltatix.jike.watcher.global.util.setupDefault
import com.weltatix.jike.watcher.module.base.a.CellPage
import com.weltatix.jike.watcher.module.event.EventAdapter

/** The board's event page: the recorded events, newest first, loaded each time the page comes on show. */
class ListPage(parent: ViewGroup) : CellPage {
    /**
     * Holds only the load started last, which is the one destroy disposes.
     */
    private var loading: Disposable? = null
    private val adapter = EventAdapter()
    /**
     * The layout's root must be a RecyclerView for this cast. Inside apply, this@ListPage picks
     * the page's adapter over the RecyclerView's own adapter property.
     */
    private val view: RecyclerView = (LayoutInflater.from(parent.context).inflate(R.layout.float_list_cell, parent, false) as RecyclerView).apply {
        setupDefault()
        adapter = this@ListPage.adapter
    }

    override fun pageView(): View = view

    override fun title(): String = "事件"

    override fun setActive(active: Boolean) {
        // false does nothing, so a hidden page keeps its rows; the empty keyword is passed through
        // to getEvents as it is.
        if (active) loading = RgWatcherDatabase.instance.statDao.getEvents("").doOnSuccess { adapter.setNewData(it) }.subscribe()
    }

    override fun destroy() {
        loading?.dispose()
    }
}
