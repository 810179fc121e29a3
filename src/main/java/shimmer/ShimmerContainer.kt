package shimmer

import android.graphics.Canvas

/** A view whose content a shimmer draws, then paints its moving highlight over. */
interface ShimmerContainer {
    /** Draws the view's own content (its children) without the shimmer. */
    fun drawContent(canvas: Canvas)
}
