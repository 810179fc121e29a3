package ro

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space around each item of a list: left, right, bottom and top, in pixels. */
class SpaceItemDecoration(private val left: Int = 0, private val right: Int = 0, private val bottom: Int = 0, private val top: Int = 0) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, bottom)
    }
}
