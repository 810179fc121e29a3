package app.list

import android.view.View
import app.collections.FeedHost
import app.ui.holder2.ItemExposureHolder

class ListItemHolder(itemView: View, feedHost: FeedHost<*>) :
    ItemExposureHolder<Any>(itemView, feedHost) {

    /**
     * A color int of 0 is fully transparent, whatever percent is passed.
     */
    override fun getOverlayColor(transparentPercent: Int): Int {
        return 0
    }

    override fun bindItem(prevItem: Any?, newItem: Any, position: Int) {
    }
}
