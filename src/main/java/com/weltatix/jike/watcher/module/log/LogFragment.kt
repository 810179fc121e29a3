/*
 * Shows stored log lines in a list and refills it each time search is called with a keyword. The
 * view is built once and kept in rootView. On that first build the list is set up, and setupViews
 * and refresh from the base fragment are called. Each search result replaces all rows, and a
 * failed search empties the list.
 */
package com.weltatix.jike.watcher.module.log

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.DateUtils2
import com.weltatix.jike.watcher.R
import com.weltatix.jike.watcher.global.room.RgWatcherDatabase
import com.weltatix.jike.watcher.global.room.domain.LogEntity
import com.weltatix.jike.watcher.global.util.setupDefault
import com.weltatix.jike.watcher.ui.fragment.SearchFragment

/**
 * The log page of the watcher: the stored log lines whose tag or message holds the keyword.
 */
class LogFragment : SearchFragment() {
    private val adapter = LogAdapter()
    private var rootView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Later calls return the kept view, so setupViews and refresh run only for the first build
        // and the adapter's rows survive.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.float_list_cell, container, false)
            val recyclerView = rootView!!.findViewById<RecyclerView>(R.id.recyclerView)
            recyclerView.setupDefault()
            recyclerView.adapter = adapter
            setupViews()
            refresh()
        }
        return rootView
    }

    override fun search(keyword: String) {
        // An error from the query clears the list rather than leaving the earlier rows on show.
        RgWatcherDatabase.instance.eventDao.getLogs(keyword)
            .subscribe({ adapter.setNewData(it) }, { adapter.setNewData(emptyList()) })
    }

    private class LogAdapter : RecyclerView.Adapter<LogAdapter.Holder>() {
        private val logs = ArrayList<LogEntity>()

        /**
         * Copies the rows into logs and redraws every row.
         */
        fun setNewData(data: List<LogEntity>) {
            logs.clear()
            logs.addAll(data)
            notifyDataSetChanged()
        }

        override fun getItemCount() = logs.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.watcher_item_capture, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val log = logs[position]
            // Shows the time as hours:minutes:seconds followed by the tag; a null tag appears as
            // the text "null".
            holder.title.text = "${DateUtils2.format(log.ts, "HH:mm:ss")} ${log.tag}"
            // A line with message "timeout" and error "IOException" shows "timeout" with
            // "IOException" on the next line; with a null or empty error, only the message shows.
            holder.content.text = if (log.error.isNullOrEmpty()) log.message else "${log.message}\n${log.error}"
            // Priorities from Log.ERROR up, which also takes in Log.ASSERT, show in red and all
            // others in dark grey. Both branches set a color because a recycled holder keeps the
            // last one. toInt turns each ARGB literal, a Long above the Int range, into a color
            // int.
            holder.content.setTextColor(if (log.priority >= Log.ERROR) 0xFFC62828.toInt() else 0xFF212121.toInt())
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.tv_title)
            val content: TextView = view.findViewById(R.id.tv_content)
        }
    }
}
