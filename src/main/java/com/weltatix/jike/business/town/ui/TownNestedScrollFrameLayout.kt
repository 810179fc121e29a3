/*
 * Stops nested scroll chains at this layout: a scrolling descendant finds it as its parent, and
 * every callback then returns without touching the consumed arrays or forwarding anything to this
 * view's own parent.
 */
package com.weltatix.jike.business.town.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent3

/**
 * Accepts every nested scroll started by its children without consuming any of it.
 */
class TownNestedScrollFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), NestedScrollingParent3 {
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) = Unit

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) = Unit

    /**
     * True for any axis and for both touch and fling types, so the child's search for a nested
     * scrolling parent ends here.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int) = true

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) = Unit

    override fun onStopNestedScroll(target: View, type: Int) = Unit

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) = Unit
}
