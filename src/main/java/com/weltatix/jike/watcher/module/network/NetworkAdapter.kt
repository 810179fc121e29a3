/*
 * Binds captures to rows and opens the detail screen for a tapped row. setNewData replaces all
 * rows. Each bind writes a title, a status line chosen from the capture's status, and a green or
 * red text color, and sets a click listener for that capture.
 */
package com.weltatix.jike.watcher.module.network

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weltatix.jike.watcher.R
import com.weltatix.jike.watcher.global.room.domain.httpcapture.HttpCapture
import com.weltatix.jike.watcher.module.http.HttpCaptureDetailActivity

/**
 * The captured requests, one row each (method and URL above, status, duration and time below);
 * a tap opens the capture's detail screen.
 */
class NetworkAdapter : RecyclerView.Adapter<NetworkAdapter.Holder>() {
    private val captures = ArrayList<HttpCapture>()

    fun setNewData(data: List<HttpCapture>) {
        captures.clear()
        captures.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount() = captures.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.watcher_item_capture, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val capture = captures[position]
        holder.title.text = "${capture.method} ${capture.url}"
        // A Failed capture shows its error text and a Requested one shows an ellipsis. Any other
        // shows its numeric status code, so a finished 404 reads "404  " followed by the duration
        // and start time.
        val status = when (capture.status) {
            HttpCapture.CaptureStatus.Failed -> capture.error
            HttpCapture.CaptureStatus.Requested -> "…"
            else -> capture.statusCode.toString()
        }
        holder.content.text = "$status  ${capture.durationString}  ${capture.requestStartTimeString}"
        // Green only when isValidStatusCode holds and overtimeWarning returns false, red
        // otherwise. The color is set on every bind, so a recycled row never keeps an earlier
        // row's color.
        holder.content.setTextColor(if (capture.isValidStatusCode && !capture.overtimeWarning()) 0xFF2E7D32.toInt() else 0xFFC62828.toInt())
        // The listener is replaced on each bind, so a recycled row opens the capture bound to it
        // last.
        holder.itemView.setOnClickListener { HttpCaptureDetailActivity.start(it.context, capture) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title)
        val content: TextView = view.findViewById(R.id.tv_content)
    }
}
