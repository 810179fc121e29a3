/*
 * Lays out up to four adapter items as a centred, stacked card deck, with position 0 on top. Each
 * layout pass scraps every attached view and then adds cards from the deepest one up to position
 * 0. Views added later draw above earlier ones, so the top card is added last. Scale, translationY
 * and translationZ, scaled by SwipeConfig values, push each lower card smaller, further down and
 * further back.
 */
package com.weltatix.jike.bu.media.card.swipe

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.swipe.SwipeConfig

class SwipeCardLayoutManager : RecyclerView.LayoutManager() {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val width = ViewGroup.LayoutParams.WRAP_CONTENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        return RecyclerView.LayoutParams(width, height)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)

        // The top card is always adapter position 0; the loop ends here.
        val currentIndex = 0
        val count = itemCount
        if (count < 1) {
            return
        }

        val loopStart: Int
        // This keeps at most four cards: count 2 gives loopStart 1, and count 10 gives loopStart
        // 3.
        if (count < 4) {
            loopStart = count - 1
        } else {
            loopStart = 3
        }

        //layout children
        for (index in loopStart downTo currentIndex) {
            val child = recycler.getViewForPosition(index)
            addView(child)
            measureChildWithMargins(child, 0, 0)
            // The space left over is split evenly on both sides. For example, width 1080 and a
            // child 1000 wide give a left edge of 40 and a right edge of 1040.
            val residueHorizontal = width - getDecoratedMeasuredWidth(child)
            val residueVertical = height - getDecoratedMeasuredHeight(child)
            layoutDecorated(child, residueHorizontal / 2, residueVertical / 2, residueHorizontal / 2 + getDecoratedMeasuredWidth(child), residueVertical / 2 + getDecoratedMeasuredHeight(child))

            // Cards behind the top one shrink and move down; the last one reuses the offsets of the card above it
            if (index == 0) {
                // The top card gets 3 × swipeFactor of elevation, above card 1 (2 ×) and card 2 (1
                // ×).
                child.translationZ = (3 * SwipeConfig.swipeFactor).toFloat()
                child.scaleX = 1f
                child.scaleY = 1f
                child.translationY = 0f
            } else {
                // Card 1 is drawn at 0.95 width, card 2 at 0.9, and card 3 at 0.85.
                child.scaleX = 1 - 0.05f * index
                if (index < 3) {
                    child.scaleY = 1 - 0.05f * index
                    child.translationY = (SwipeConfig.swipeThreshold * index).toFloat()
                    child.translationZ = ((3 - index) * SwipeConfig.swipeFactor).toFloat()
                } else {
                    // Card 3 takes the height scale of card 2 (0.9), so only its narrower width
                    // sets it apart.
                    child.scaleY = 1 - 0.05f * (index - 1)
                    child.translationY = (SwipeConfig.swipeThreshold * (index - 1)).toFloat()
                    child.translationZ = ((3 - (index - 1)) * SwipeConfig.swipeFactor).toFloat()
                }
            }
        }
    }
}
