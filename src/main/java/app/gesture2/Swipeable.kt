/*
 * Target a swipe helper reads sizes and offsets from, moves and finishes.
 */
package app.gesture2

import android.content.Context

interface Swipeable {
    fun getContext(): Context
    fun getMaxHeight(): Int
    fun getOffset(): Int
    fun finish()
    fun scrollBy(offsetY: Int)
    fun canSwipe(): Boolean
    fun getTouchOffset(): Int
    fun setOffset(offsetY: Int)
}
