/*
 * Holder for list rows of any item type that performs no binding of its own.
 */
package app.list

import android.view.View
import app.collections.FeedHost
import app.ui.holder2.ItemExposureHolder

class ListItemHolder(itemView: View, feedHost: FeedHost<*>) :
    ItemExposureHolder<Any>(itemView, feedHost) {

    override fun bindItem(prevItem: Any?, newItem: Any, position: Int) {
    }
}
