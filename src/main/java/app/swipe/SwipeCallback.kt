/*
 * Drives a stacked-card list with ItemTouchHelper: only the item at layout position 0 can be
 * swiped, in any of four directions, and long-press dragging is off. While it moves, onChildDraw
 * tilts the top child and scales, shifts and raises the children behind it toward the front in
 * step with the drag distance. The is_horizontal check on the top view can raise the swipe
 * thresholds to Float.MAX_VALUE so a swipe cannot complete. A finished swipe clears rotation and
 * reports the adapter position through onSwiped.
 */
package app.swipe

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 滑动回调
 */
class SwipeCallback(private val recyclerView: RecyclerView, private val onSwiped: (position: Int) -> Unit) : ItemTouchHelper.Callback() {

    override fun isItemViewSwipeEnabled(): Boolean = true

    override fun isLongPressDragEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        makeMovementFlags(
            0,
            if (viewHolder.layoutPosition == 0) ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
        )

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(
            c,
            recyclerView,
            viewHolder,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )

        // Drag distance over half the width, capped at 1; e.g. width 1000 and drag (300, 400) give
        // 500 / 500 = 1.
        var progress = sqrt((dX * dX + dY * dY).toDouble()) / (this.recyclerView.width * 0.5f)
        if (progress > 1.0)
            progress = 1.0

        val child_count = recyclerView.childCount
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            // The last child, drawn on top, gets index 0; the one behind it 1, and so on.
            val index = child_count - i - 1  //索引
            if (index > 0) {
                // A card at index 1 is 0.95 wide at rest and grows to 1.0 at full progress,
                // filling the place of the card in front.
                child.scaleX = (1 - index * .05f + .05f * progress).toFloat()

                // Only indexes 1 and 2 get height scale, offset and elevation; deeper cards change
                // width only.
                if (index < 3) {
                    child.scaleY = (1 - index * .05f + .05f * progress).toFloat()
                    child.translationY =
                        (SwipeConfig.swipeThreshold * index - SwipeConfig.swipeThreshold * progress).toFloat()
                    child.translationZ =
                        (SwipeConfig.swipeFactor * (3 - index) + SwipeConfig.swipeFactor * progress).toFloat()
                }
            } else {
                // Follows horizontal drag only, clamped to ±1 so the top card tilts at most 15
                // degrees.
                var rotation_progress = dX / (this.recyclerView.width * .5f)

                if (rotation_progress > 1.0f) {
                    rotation_progress = 1.0f
                } else if (rotation_progress < -1.0f) {
                    rotation_progress = -1.0f
                }

                child.rotation = 15 * rotation_progress
            }
        }
    }

    private val View?.is_horizontal: Boolean
        get() {
            if (this == null)
                return false

            // True when the horizontal offset from layout is no larger than the vertical one,
            // including no offset at all; a null view gives false.
            return (this.x - this.left).toDouble().pow(2.0) <= (this.y - this.top).toDouble().pow(2.0)
        }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Cleared because the view may be reused for another item.
        viewHolder.itemView.rotation = 0f
        onSwiped.invoke(viewHolder.bindingAdapterPosition)
    }

    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        // With no children getChildAt returns null, so the default applies.
        return if (recyclerView.getChildAt(recyclerView.childCount - 1).is_horizontal) Float.MAX_VALUE else super.getSwipeEscapeVelocity(defaultValue)
    }

    override fun getSwipeVelocityThreshold(defaultValue: Float): Float {
        return if (recyclerView.getChildAt(recyclerView.childCount - 1).is_horizontal) Float.MAX_VALUE else super.getSwipeVelocityThreshold(defaultValue)
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return if (viewHolder.itemView.is_horizontal) Float.MAX_VALUE else super.getSwipeThreshold(viewHolder)
    }

}
