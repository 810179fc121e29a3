/*
 * A RecyclerView decoration that gives every item the same fixed offsets, either one value per
 * side or one value for all four sides.
 */
package app.feed3

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(
    private val left: Int = 0,
    private val top: Int = 0,
    private val right: Int = 0,
    private val bottom: Int = 0
    ) : RecyclerView.ItemDecoration() {

    constructor(all: Int) : this(all, all, all, all)

    /**
     * Offsets ignore position, so neighbours add up. For example, top 8 and bottom 8 leave 16
     * between rows.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(
            left,
            top,
            right,
            bottom
        )
    }


}
