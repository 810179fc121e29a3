/*
 * Acts as a dialog's nested-scroll parent. It passes scrolls and flings from a nested child to
 * NestedScrollHelper before handling them itself. When it is flung, it stores a callback that
 * keeps the velocity of that fling. Once scrolling reaches the bottom, the callback passes that
 * velocity on to the RecyclerView with id rv_dialog. Each ACTION_DOWN and each detach clears the
 * helper's state and the stored callback, so every gesture starts over.
 */
package com.weltatix.jike.business.customtopic.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaNestedScrollView

class DialogNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DaNestedScrollView(context, attrs, defStyleAttr), NestedScrollTarget {

    /**
     * 尝试滑动 item RecyclerView
     */
    private var onBottomReached: (() -> Unit)? = null

    /**
     * Looked up on the first run of the callback and then kept, even across resets.
     */
    private var recyclerView: RecyclerView? = null

    private val nestedScrollHelper = NestedScrollHelper(this)

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)
        // Fires only when the view can scroll up but not down. Content too short to scroll at all
        // never triggers it.
        if (!canScrollVertically(1) && canScrollVertically(-1)) {
            onBottomReached?.invoke()
        }
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // The helper takes part of dy first, and only the rest reaches super. For example, dy=30
        // with 10 taken adds 10 to consumed[1] and passes 20 on.
        val consumeScroll = nestedScrollHelper.consume(dy)
        consumed[1] += consumeScroll
        super.onNestedPreScroll(target, dx, dy - consumeScroll, consumed)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        // The helper gets first claim on the fling; if it returns true, super is not asked.
        return nestedScrollHelper.consumeFling(target, velocityY) || super.onNestedPreFling(target, velocityX, velocityY)
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        if (consumed) {
            // Assumes the nested child that sent the fling is a RecyclerView.
            nestedScrollHelper.flingRecyclerView(target as RecyclerView, velocityY.toInt())
        }
        return super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    override fun fling(velocityY: Int) {
        // Only the first fling after a reset stores a callback. A second fling before the next
        // touch, say -2000 after 5000, still passes 5000 on.
        if (onBottomReached == null) {
            onBottomReached = {
                if (recyclerView == null) {
                    recyclerView = findViewById(R.id.rv_dialog)
                }
                recyclerView?.fling(0, velocityY)
            }
        }
        super.fling(velocityY)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            // A new gesture drops the callback from the previous fling.
            reset()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the stored state when the view is detached.
        reset()
    }

    private fun reset() {
        nestedScrollHelper.reset()
        onBottomReached = null
    }
}
