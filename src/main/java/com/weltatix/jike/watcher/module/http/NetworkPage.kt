/*
 * Shows the stored HTTP captures in a list on the overlay board. The view is inflated once when
 * the page is made, and each setActive(true) starts a load whose result replaces the adapter's
 * rows. destroy disposes only the latest load.
 */
package com.weltatix.jike.watcher.module.http

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.Disposable
import com.weltatix.jike.watcher.R
import com.weltatix.jike.watcher.global.room.RgWatcherDatabase
import com.weltatix.jike.watcher.global.util.setupDefault
import com.weltatix.jike.watcher.module.base.a.CellPage
import com.weltatix.jike.watcher.module.network.NetworkAdapter

/** The board's network page: the stored HTTP captures, newest first, loaded each time the page comes on show. */
class NetworkPage(parent: ViewGroup) : CellPage {
    private var loading: Disposable? = null
    private val adapter = NetworkAdapter()
    /**
     * The layout's root must be a RecyclerView for this cast. Inside apply, this@NetworkPage picks
     * the page's adapter over the RecyclerView's own adapter property.
     */
    private val view: RecyclerView = (LayoutInflater.from(parent.context).inflate(R.layout.float_list_cell, parent, false) as RecyclerView).apply {
        setupDefault()
        adapter = this@NetworkPage.adapter
    }

    override fun pageView(): View = view

    override fun title(): String = "网络"

    override fun setActive(active: Boolean) {
        // false does nothing, so a hidden page keeps its rows.
        if (active) loading = RgWatcherDatabase.instance.logDao.getHttpCapture("").doOnSuccess { adapter.setNewData(it) }.subscribe()
    }

    override fun destroy() {
        loading?.dispose()
    }
}
