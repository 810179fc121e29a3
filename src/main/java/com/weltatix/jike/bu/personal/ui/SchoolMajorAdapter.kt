/*
 * Shows SchoolMajor entries in a RecyclerView and reports the name of a tapped entry to a single
 * listener. The setters replace or clear the backing list and then redraw every row. Binding reads
 * that list by position. A click looks the name up again in the same list at the moment of the
 * tap.
 */
package com.weltatix.jike.bu.personal.ui

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.user.SchoolMajor
import app.util.ViewUtils
import com.jakewharton.rxbinding2.view.RxView as RxViews
import functional.Consumer
import collections.replace

class SchoolMajorAdapter : RecyclerView.Adapter<SchoolMajorAdapter.SchoolMajorViewHolder>() {


    private val majors = ArrayList<SchoolMajor>()
    private var itemClickListener: Consumer<String>? = null

    fun setMajors(data: List<SchoolMajor>) {
        majors.replace(data)
        notifyDataSetChanged()
    }

    fun clearMajors() {
        majors.clear()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: Consumer<String>) {
        this.itemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchoolMajorViewHolder
            = SchoolMajorViewHolder(ViewUtils.inflateView(parent.context, R.layout.item_school, parent))

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SchoolMajorViewHolder, position: Int) {
        holder.nameView.text = majors[position].name
        // Joins the area name and school type with a slash and drops null or empty parts. With
        // both present the text is "area/type", with only one present it is that part alone, and
        // with neither it is empty.
        holder.infoView.text = listOf(majors[position].areaName, majors[position].schoolType).filterNot { it.isNullOrEmpty() }.joinToString("/")
        RxViews.clicks(holder.container).subscribe { onItemClick(position, it) }
    }

    private fun onItemClick(position: Int, click: Any) {
        // Nothing happens if no listener has been set.
        itemClickListener?.accept(majors[position].name)
    }

    override fun getItemCount(): Int {
        return majors.size
    }

    class SchoolMajorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: ViewGroup = itemView.findViewById(R.id.layContainer)
        val nameView: TextView = itemView.findViewById(R.id.tvName) as TextView
        val infoView: TextView = itemView.findViewById(R.id.tvInfo) as TextView

    }
}
