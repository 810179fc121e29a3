/*
 * Starts an animated scroll of a RecyclerView to an adapter position, slowed by a factor and
 * ending with the target item aligned to the top.
 */
package scroll

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewScroller {

    @JvmStatic
    fun smoothScrollToPosition(recyclerView: RecyclerView, position: Int, speedFactor: Int = 2) {
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateTimeForScrolling(dx: Int): Int {
                // scales the default value by speedFactor
                return super.calculateTimeForScrolling(dx) * speedFactor
            }

            override fun getVerticalSnapPreference(): Int {
                // -1 is LinearSmoothScroller.SNAP_TO_START, so the item's top lines up with the
                // list's top.
                return -1
            }
        }.apply {
            targetPosition = position
        }

        recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }


}
