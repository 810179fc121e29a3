package com.weltatix.jike.business.customtopic.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cells of a grid: [edge] beside the outer columns, [between] across columns (half on each side), and
 * [vertical] above and below each cell; a cell that spans the row (a header, the load-more row) gets none.
 */
class GridSpaceItemDecoration(private val edge: Int, private val between: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager as? GridLayoutManager ?: return
        val lp = view.layoutParams as GridLayoutManager.LayoutParams
        if (lp.spanSize == manager.spanCount) return
        outRect.left = if (lp.spanIndex == 0) edge else between / 2
        outRect.right = if (lp.spanIndex + lp.spanSize == manager.spanCount) edge else between / 2
        outRect.top = vertical
        outRect.bottom = vertical
    }
}
