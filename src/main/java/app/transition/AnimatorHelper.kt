/*
 * Moves and resizes a view in a straight line between two rectangles by rewriting its margins and
 * size.
 */
package app.transition

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

object AnimatorHelper {
    /**
     * Lays animView out at the rect between startRect (progress 0) and endRect (progress 1).
     */
    fun applyProgress(view: View, progress: Float, startRect: Rect, endRect: Rect) {
        // Each value is truncated toward zero, so left 0 to 100 gives 33 at progress 0.333.
        val left = startRect.left + ((endRect.left - startRect.left) * progress).toInt()
        val top = startRect.top + ((endRect.top - startRect.top) * progress).toInt()
        val width = startRect.width() + ((endRect.width() - startRect.width()) * progress).toInt()
        val height = startRect.height() + ((endRect.height() - startRect.height()) * progress).toInt()
        // Throws ClassCastException unless the params are margin params.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = width
        layoutParams.height = height
        layoutParams.leftMargin = left
        layoutParams.topMargin = top
        view.requestLayout()
    }
}
