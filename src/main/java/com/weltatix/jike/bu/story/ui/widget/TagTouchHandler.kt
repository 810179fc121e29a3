/*
 * Turns a stream of touch events into actions on a StickerTransform. One finger drags the tag, two
 * fingers scale and rotate it, and lifting the last finger may remove it. moved and lastDownPoint
 * are kept between calls, so the caller must pass every event of a gesture in order. The return
 * value tells whether the gesture has counted as a real move.
 */
package com.weltatix.jike.bu.story.ui.widget

import android.graphics.Rect
import android.view.MotionEvent
import android.view.ViewConfiguration
import app.story.publish.StickerTransform
import app.util.AppContext
import kotlin.math.abs
import kotlin.math.pow

class TagTouchHandler(private val tryRemoveTagFunc: (borderRect: Rect) -> Unit) {

    /**
     * Passed as the limit to drag and as the second argument of moveListener; Int.MAX_VALUE until
     * setBoundary is called.
     */
    private var boundary = Int.MAX_VALUE

    private var moveListener: ((x: Float, y: Float) -> Unit)? = null

    private var lastDownPoint: Pair<Float, Float>? = null
    private val touchSlop = ViewConfiguration.get(AppContext.app).scaledTouchSlop

    /**
     * 用来监听是否移动
     */
    private var moved = false

    fun onTouchEvent(rectBorder: Rect, tagMoveHandler: StickerTransform, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val currentPoint = event.x to event.y
                // Whether the down point lies inside the tag decides whether later ACTION_MOVE
                // events are handled at all.
                tagMoveHandler.updateInside(currentPoint)
                lastDownPoint = currentPoint

                if (event.pointerCount == 1) {
                    tagMoveHandler.lastX = event.x
                    tagMoveHandler.lastY = event.y
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // Lifting one of several fingers turns off dragging, so the remaining finger does
                // not move the tag until reset on ACTION_UP.
                tagMoveHandler.movable = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!tagMoveHandler.inside) {
                    // A gesture that began outside the tag leaves the state unchanged and returns
                    // the current moved flag.
                    return moved
                }
                when {
                    // 单触点移动
                    event.pointerCount == 1 && tagMoveHandler.movable -> {
                        tagMoveHandler.drag(event.x, event.y, rectBorder, boundary)
                        lastDownPoint?.apply {
                            val dx = event.x - first
                            val dy = event.y - second
                            // Squared distances are compared, so no square root is needed. The
                            // distance is measured from the down point, not from the last move.
                            // For example, with a slop of 24, dx=15 and dy=20 gives 625 > 576, so
                            // moved becomes true.
                            if (dx.pow(2) + dy.pow(2) > touchSlop.toDouble().pow(2).toFloat()) {
                                moved = true
                            }
                        }
                        // The first argument is the y value of the tag's on-screen center, not an
                        // x value.
                        moveListener?.invoke(tagMoveHandler.getCenterOnScreen().second, boundary.toFloat())
                    }
                    // 多触点缩放、旋转
                    event.pointerCount >= 2 -> {
                        val fx = event.getX(0)
                        val sx = event.getX(1)
                        val fy = event.getY(0)
                        val sy = event.getY(1)

                        // The scale uses the absolute gaps between the first two pointers on each
                        // axis. Any two-finger move counts as moved, with no slop check.
                        tagMoveHandler.scale(abs(fx - sx), abs(fy - sy))
                        tagMoveHandler.rotate(fx to fy, sx to sy)
                        moved = true
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                // The removal check runs only if the tag was touched inside and no pointer was
                // lifted during the gesture.
                if (tagMoveHandler.movable && tagMoveHandler.inside) {
                    tryRemoveTagFunc.invoke(rectBorder)
                }

                tagMoveHandler.reset()
                moved = false
            }
        }

        // ACTION_CANCEL clears only the down point; moved and the transform are reset only on
        // ACTION_UP.
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            lastDownPoint = null
        }
        // On ACTION_UP this is always false, because moved is reset just above.
        return moved
    }

    fun setBoundary(boundary: Int) {
        this.boundary = boundary
    }

    fun setMoveListener(moveListener: ((x: Float, y: Float) -> Unit)?) {
        this.moveListener = moveListener
    }
}
