/*
 * Binds a list of events to rows of the watcher_item_capture layout. setNewData replaces the whole
 * list and redraws every row. Each bind writes the formatted time and the content into the row's
 * two text views.
 */
package com.weltatix.jike.watcher.module.event

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.DateUtils2
import com.weltatix.jike.watcher.R
import com.weltatix.jike.watcher.global.room.domain.Event

/**
 * The recorded events, one row each: the time above, the event's content below.
 */
class EventAdapter : RecyclerView.Adapter<EventAdapter.Holder>() {
    private val events = ArrayList<Event>()

    /**
     * The rows are copied into events, so later changes to the caller's list do not reach the
     * adapter.
     */
    fun setNewData(data: List<Event>) {
        events.clear()
        events.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount() = events.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.watcher_item_capture, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val event = events[position]
        // Formats ts with a year-month-day and hours:minutes:seconds pattern; a null content shows
        // as empty text.
        holder.title.text = DateUtils2.format(event.ts, "yyyy-MM-dd HH:mm:ss")
        holder.content.text = event.content
    }

    /**
     * Both text views are looked up once per holder, so a recycled row skips the lookup.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title)
        val content: TextView = view.findViewById(R.id.tv_content)
    }
}
