/*
 * Intercepts a leftward, nearly horizontal drag that starts inside a horizontally inset band of
 * this layout's visible area, then calls onLeftAction once the finger has travelled more than half
 * the screen width. On each down press, the view tree is searched for a
 * DisallowInterceptTouchViewGroup under the finger; if one is found, no swipe is intercepted. The
 * band is measured once, after the first layout. armed is set on interception and cleared after
 * the callback fires, so one gesture triggers it at most once.
 */
package com.weltatix.jike.bu.comment.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import app.util.ScreenMetrics

import io.belvinor.android.sdk.ktx.resource.DimensionExt

import com.weltatix.jike.view.widget.DisallowInterceptTouchViewGroup

import java.util.ArrayList
import java.util.LinkedList

import kotlin.math.abs
import kotlin.math.atan2

/**
 * 消息界面和评论界面响应左滑
 */
class MessageSwipeLeftViewGroup @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    private var downX = 0f
    private var downY = 0f
    private var touchedView: View? = null
    private var swipeDistance = 0f
    /**
     * Half the screen width in pixels; for example, a 1080 px wide screen gives 540.
     */
    private val swipeThreshold = ScreenMetrics.screenWidth / 2
    private var armed = true
    var onLeftAction: () -> Unit = {}
    private val visibleRect = Rect()
    private val swipeBounds = Rect()

    init {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
                oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Removed at once, so the band reflects only the first layout; later size changes
                // do not update it.
                v.removeOnLayoutChangeListener(this)

                getGlobalVisibleRect(swipeBounds)
                //swipeBounds 左右两侧各收缩 100 的区域
                swipeBounds.inset(DimensionExt.dp2px(this@MessageSwipeLeftViewGroup.context, 100), 0)
            }
        })
    }


    /**
     * Walks the tree breadth-first, taking from the head and appending children to the tail,
     * starting with viewGroup itself. Only children of views whose global visible rect contains
     * the point are explored. Returns the first DisallowInterceptTouchViewGroup found, or null.
     */
    private fun findTouchTarget(viewGroup: ViewGroup, x: Float, y: Float): View? {
        LinkedList<View>().apply {
            offer(viewGroup)
        }.run {
            while (isNotEmpty()) {
                val view: View? = pop()
                if (isPointInView(view!!, x, y)) {
                    if (view is DisallowInterceptTouchViewGroup) {
                        return view
                    } else if (view is ViewGroup) {
                        addAll(getChildViews(view))
                    }
                }
            }
        }
        return null
    }

    private fun getChildViews(viewGroup: ViewGroup): List<View> {
        return ArrayList<View>().apply {
            val childCount = viewGroup.childCount
            for (idx in 0 until childCount) {
                add(viewGroup.getChildAt(idx))
            }
        }
    }

    private fun isPointInView(view: View, x: Float, y: Float): Boolean {
        // Reuses the shared visibleRect field, so each call overwrites the previous result.
        view.getGlobalVisibleRect(visibleRect)
        return visibleRect.contains(x.toInt(), y.toInt())
    }


    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y

                // Raw coordinates are used because the rects from getGlobalVisibleRect are global,
                // not local to this view.
                touchedView = findTouchTarget(this, event.rawX, event.rawY)
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x
                val moveY = event.y
                val diffX = abs(moveX - downX)
                val diffY = abs(moveY - downY)
                val isLeft = moveX < downX
                //按下点须在判定范围内才拦截左滑
                val swipeContains = swipeBounds.contains(
                    (downX + event.rawX - event.x).toInt(), (downY + event.rawY - event.y).toInt()
                )
                if (diffX > diffY
                    && swipeContains
                    && Math.toDegrees(atan2(diffY.toDouble(), diffX.toDouble())).toFloat() < 5f
                    && isLeft && touchedView !is DisallowInterceptTouchViewGroup
                ) {
                    // Once this returns true, the following moves arrive in onTouchEvent, and
                    // downX still holds the press point.
                    armed = true
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                swipeDistance = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x - downX
                // Takes the whole offset from downX on every move, so the distance matches the
                // finger travel.
                swipeDistance = abs(moveX)
                if (swipeDistance > swipeThreshold && armed) {
                    onLeftAction.invoke()
                    swipeDistance = 0f
                    armed = false
                }
            }
            MotionEvent.ACTION_UP -> {
                swipeDistance = 0f
            }
        }
        return super.onTouchEvent(event)
    }

}
