package tabs

import android.content.Context
import android.widget.Scroller

/** Scroller that runs every page scroll of a ViewPager over one fixed duration (ms). */
class FixedScroller(context: Context, private val duration: Int) : Scroller(context) {

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, duration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, this.duration)
    }
}
