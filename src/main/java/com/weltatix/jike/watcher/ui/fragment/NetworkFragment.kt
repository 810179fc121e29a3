/*
 * Lists captured HTTP exchanges from the log DAO in a single RecyclerView, filtered by a search
 * keyword. onCreateView inflates and caches the layout, looks up the list and then calls
 * setupViews. setupViews needs recyclerView to be assigned already, because it adds a white
 * divider, the adapter, an animator and a vertical linear layout before the first empty-keyword
 * refresh. A "refresh_http_capture" broadcast, registered by the base class, runs that empty
 * search again.
 */
package com.weltatix.jike.watcher.ui.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltatix.jike.watcher.R
import com.weltatix.jike.watcher.global.room.RgWatcherDatabase
import com.weltatix.jike.watcher.module.network.NetworkAdapter

class NetworkFragment : SearchFragment() {
    override fun getRefreshAction(): String {
        return "refresh_http_capture"
    }

    /**
     * Assigned in setupViews, so search cannot run safely before it; refresh is only called there
     * after the assignment.
     */
    private lateinit var adapter: NetworkAdapter

    private var rootView: View? = null
    private lateinit var recyclerView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.float_list_cell, container, false)
            recyclerView = rootView!!.findViewById(R.id.recyclerView)
            setupViews()
        }
        return rootView
    }

    override fun setupViews() {
        super.setupViews()

        adapter = NetworkAdapter()
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.white)))
        })
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.layoutManager = LinearLayoutManager(activity)

        refresh()
    }

    override fun search(keyword: String) {
        RgWatcherDatabase.instance.logDao.getHttpCapture(keyword)
                .doOnSuccess { adapter.setNewData(it) }
                .subscribe()
    }

}
