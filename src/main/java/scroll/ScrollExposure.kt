package scroll

import android.view.View
import android.widget.AbsListView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.collections.FeedInsertable
import app.feed.ReadSyncManager
import app.feed2.ReadItem
import app.ui.holder2.ItemExposureHolder
import ui3.ViewTaskHandler

/**
 * Exposure of a part of a list item (e.g. a post's media area): the holder's item is reported
 * through ReadSyncManager when the view is shown inside a scrolling parent, and the pending report
 * is settled when the view leaves the window.
 */
object ScrollExposure {

    /** Reports the holder's item each time [view] is attached inside a scrolling parent. */
    fun bindExposure(vh: ItemExposureHolder<*>, view: View) {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                val item = vh.item
                // Same rule as the holder's own exposure: inserted items and items without a read
                // id are not reported.
                if (item is FeedInsertable || (item as? ReadItem)?.getReadId().isNullOrEmpty()) return
                if (!hasScrollingParent(v)) return
                ReadSyncManager.getInstance().dispatchData(ViewTaskHandler(v), item)
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }

    /** Settles the report started for [view] once it leaves the window. */
    fun unbindExposure(vh: ItemExposureHolder<*>, view: View) {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                ReadSyncManager.getInstance().handleResult(ViewTaskHandler(v))
            }
        })
    }

    private fun hasScrollingParent(view: View): Boolean {
        var parent = view.parent
        while (parent != null) {
            if (parent is RecyclerView || parent is NestedScrollView || parent is AbsListView) return true
            parent = parent.parent
        }
        return false
    }
}
