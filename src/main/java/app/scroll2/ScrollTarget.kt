/*
 * Defines what a scroll controller needs from a scrollable view: size, context, visibility,
 * offset, one replaceable scroll callback, and observables for when scrolling starts and ends.
 */
package app.scroll2

import android.content.Context
import io.reactivex.Observable

/**
 * Scroll target abstraction for different view types
 */
interface ScrollTarget {
    fun getHeight(): Int
    fun addScrollListener(listener: () -> Unit)
    fun canScroll(): Boolean
    fun scrollStarts(): Observable<Unit>
    fun addAtTopListener(listener: (Boolean) -> Unit)
    fun scrollEnds(): Observable<Unit>
    fun removeScrollListener()
    fun replaceScrollListener(listener: () -> Unit)
    fun getScrollOffset(): Int
    fun getContext(): Context
}
