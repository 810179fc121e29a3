package scroll

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewScroller {

    @JvmStatic
    fun smoothScrollToPosition(recyclerView: RecyclerView, position: Int, speedFactor: Int = 2) {
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun w(dx: Int): Int {
                // scales the default value by speedFactor
                return super.w(dx) * speedFactor
            }

            override fun z(): Int {
                return -1
            }
        }.apply {
            p(position)
        }

        // Nothing happens when no layout manager is attached.
        recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }


}
