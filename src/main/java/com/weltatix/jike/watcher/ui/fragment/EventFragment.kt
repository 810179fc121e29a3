/*
 * Shows two searchable lists from the stats DAO: one filled by getEvents and one by getMarks, each
 * with its own RecyclerView and EventAdapter. The view is inflated once and cached, after which
 * setupViews wires both lists and runs an empty-keyword search through refresh. Later searches,
 * whether typed or triggered by the "refresh_event" broadcast that the base class registers, query
 * both DAO methods independently and replace each adapter's data when its query succeeds.
 */
package com.weltatix.jike.watcher.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltatix.jike.watcher.R
import com.weltatix.jike.watcher.global.util.setupDefault
import com.weltatix.jike.watcher.global.room.RgWatcherDatabase
import com.weltatix.jike.watcher.module.event.EventAdapter

class EventFragment : SearchFragment() {
    override fun getRefreshAction(): String {
        return "refresh_event"
    }

    /**
     * The adapters belong to the fragment rather than to the view, so the same instances are kept
     * if onCreateView is called again.
     */
    private val commonAdapter = EventAdapter()
    private val markAdapter = EventAdapter()
    private var rootView: View? = null
    private lateinit var rvCommonEvents: RecyclerView
    private lateinit var rvMarkEvents: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Caching the root view means setupViews, and so the receiver registration, runs once per
        // fragment instance even if the view is requested again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.float_cell_event, container, false)
            setupViews()
        }
        return rootView
    }

    override fun setupViews() {
        super.setupViews()

        rvCommonEvents = rootView!!.findViewById(R.id.rv_common_event)
        rvMarkEvents = rootView!!.findViewById(R.id.rv_mark_event)
        rvCommonEvents.setupDefault()
        rvMarkEvents.setupDefault()

        rvCommonEvents.adapter = commonAdapter
        rvMarkEvents.adapter = markAdapter

        refresh()
    }

    /**
     * The two queries have no order relative to each other, so either list may update first; a
     * query that does not succeed leaves that list's previous data in place.
     */
    override fun search(keyword: String) {
        RgWatcherDatabase.instance.statDao.getEvents(keyword)
                .doOnSuccess { commonAdapter.setNewData(it) }
                .subscribe()

        RgWatcherDatabase.instance.statDao.getMarks(keyword)
                .doOnSuccess { markAdapter.setNewData(it) }
                .subscribe()
    }
}
