/*
 * Refreshes a RecyclerView's string items when its adapter is a StringListAdapter, and does
 * nothing otherwise.
 */
package tags

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setItems(dataList: List<String>) {
    val viewAdapter = adapter
    if (viewAdapter is StringListAdapter) {
        viewAdapter.replaceItems(dataList)
        // Scroll only when a row 0 exists to scroll to.
        if (dataList.isNotEmpty()) {
            this.scrollToPosition(0)
        }
    }
}
