/*
 * Makes a CoordinatorLayout act as a nested-scroll child as well as a parent, so scroll from its
 * children is shared with an outer nested parent. Pre-scroll passes through the outer parent, then
 * the child behaviors, then the outer parent again. Leftover scroll is offered to the outer parent
 * before the base class handles it. NestedAppBarLayout.Behavior casts its parent to this class and
 * calls the dispatch methods below.
 */
package com.weltatix.jike.view.widget.nestedscroll

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild2
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

class NestedCoordinatorLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), NestedScrollingChild2 {

    /**
     * All child-side nested scrolling is delegated to this helper, including the enabled flag set
     * in init.
     */
    private val nested = NestedScrollingChildHelper(this@NestedCoordinatorLayout)
    /**
     * Written as 1, 2 and 3 as a scroll passes through onNestedPreScroll and onNestedScroll, and
     * read by nothing shown.
     */
    var scrollState = 0
    var lastFlingVelocity = 0
        private set

    // 事件流可能经过多个子 View, 先记录一下实际消耗事件的目标
    private var nestedScrollTarget: View? = null

    private val tempConsumed = intArrayOf(0, 0)

    init {
        isNestedScrollingEnabled = true
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean = nested.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int): Boolean = nested.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)

    override fun startNestedScroll(axes: Int, type: Int): Boolean = nested.startNestedScroll(axes, type)

    override fun stopNestedScroll(type: Int) = nested.stopNestedScroll(type)

    override fun hasNestedScrollingParent(type: Int): Boolean = nested.hasNestedScrollingParent(type)

    /**
     * The RecyclerView is stopped only while nestedScrollTarget is set, which happens only during
     * onStopNestedScroll; otherwise only app bar flings are cancelled.
     */
    fun stopScrollingChildren() {
        nestedScrollTarget?.let {
            (it as? RecyclerView)?.stopScroll()
        }
        children.forEach {
            (it as? NestedAppBarLayout)?.cancelBehaviorFling()
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        var offsetX = 0
        var offsetY = 0
        // 先把未消耗的距离交给嵌套父级预先消耗
        if (dxUnconsumed != 0 || dyUnconsumed != 0) {
            tempConsumed.fill(0)
            scrollState = 3
            // The leftover is sent as pre-scroll, so the outer parent can take it before the
            // children's behaviors see it.
            dispatchNestedPreScroll(dxUnconsumed, dyUnconsumed, tempConsumed, null, type)

            offsetX = tempConsumed[0]
            offsetY = tempConsumed[1]
        }
        // 再交给系统消耗
        super.onNestedScroll(target, dxConsumed + offsetX, dyConsumed + offsetY, dxUnconsumed - offsetX, dyUnconsumed - offsetY, type, consumed)
        // Adds the outer parent's share to what the base class reported.
        consumed[0] += offsetX
        consumed[1] += offsetY
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Called before super so the outer chain always starts; the `||` keeps the child's scroll
        // alive if only the outer parent accepts.
        val started = startNestedScroll(axes, type)
        return super.onStartNestedScroll(child, target, axes, type) || started
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        // 停止嵌套滚动期间记录当前 target
        nestedScrollTarget = target
        // Ending the scroll toward the outer parent while the target is recorded lets that parent
        // call stopScrollingChildren and stop the RecyclerView.
        stopNestedScroll(type)
        nestedScrollTarget = null
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        // Kept as an int in pixels per second for readers of lastFlingVelocity.
        lastFlingVelocity = velocityY.toInt()
        return super.onNestedPreFling(target, velocityX, velocityY)
    }


    /**
     * Three passes share one array: outer parent, then this layout's behaviors, then the outer
     * parent with what remains. The total is written to consumed.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        scrollState = 1
        tempConsumed.fill(0)

        // 先交给嵌套父级消耗
        dispatchNestedPreScroll(dx, dy, tempConsumed, null, type)

        var totalConsumedX = 0 + tempConsumed[0]
        var totalConsumedY = 0 + tempConsumed[1]

        var tempDx = dx - tempConsumed[0]
        var tempDy = dy - tempConsumed[1]

        tempConsumed.fill(0)
        // 再交给自身消耗
        super.onNestedPreScroll(target, tempDx, tempDy, tempConsumed, type)

        totalConsumedX += tempConsumed[0]
        totalConsumedY += tempConsumed[1]

        tempDx -= tempConsumed[0]
        tempDy -= tempConsumed[1]

        // 剩余部分再交给嵌套父级消耗
        scrollState = 2
        tempConsumed.fill(0)

        dispatchNestedPreScroll(tempDx, tempDy, tempConsumed, null, type)

        totalConsumedX += tempConsumed[0]
        totalConsumedY += tempConsumed[1]
        tempDx -= tempConsumed[0]
        tempDy -= tempConsumed[1]

        // 更新消耗信息
        consumed[0] = totalConsumedX
        consumed[1] = totalConsumedY
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nested.isNestedScrollingEnabled = enabled
    }

    companion object {
        const val SCROLL_STATE_TOUCH_SCROLL = 8
    }
}
