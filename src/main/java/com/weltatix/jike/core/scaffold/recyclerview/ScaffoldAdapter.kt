package com.weltatix.jike.core.scaffold.recyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * The adapter that [BaseRecyclerView] holds: besides the rows of data it may show extra rows
 * (header, footer, load more), whose view types the grid lets span the whole row.
 */
abstract class ScaffoldAdapter<VH : RecyclerView.ViewHolder, DATA> : RecyclerView.Adapter<VH>() {

    /** The number of data rows, extra rows not counted. */
    abstract fun getDataCount(): Int

    fun getViewType(position: Int): Int = getItemViewType(position)

    /** Whether this view type is one of the adapter's extra rows rather than a data row. */
    abstract fun isExtraViewType(viewType: Int): Boolean
}
