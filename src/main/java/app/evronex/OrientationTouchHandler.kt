/*
 * Turns raw touches into scroll callbacks along one locked axis, measured in the video's own
 * coordinates. Each event is first rotated according to the current Orientation. A drag then locks
 * to horizontal, or in landscape only to vertical on the left or right half, and reports deltas as
 * fractions of the screen. The lock and scroll state persist across events until UP or CANCEL.
 */
package app.evronex

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import android.view.ViewConfiguration
import app.util.ScreenMetrics
import orientation.Orientation
import kotlin.math.abs

abstract class OrientationTouchHandler protected constructor(context: Context) {

    abstract fun onScroll(axis: Int, value: Float)

    abstract fun onScrollStart(axis: Int)

    abstract fun onScrollEnd(axis: Int)

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val downPoint = PointF()
    private val lastPoint = PointF()

    // 0：左半边竖向滑动，1：右半边竖向滑动，2：横向滑动，-1：未锁定
    private var lockedAxis = -1
    private var hasScrolled = false
    private var startedOnLeft = false

    fun onTouchEvent(event: MotionEvent, current: Orientation): Boolean {
        val screenWidth = ScreenMetrics.screenWidth
        val screenHeight = ScreenMetrics.contentHeight

        val isLandscape = current.isLandscape()
        val baseLength = if (isLandscape) screenHeight else screenWidth
        val complementLength = if (isLandscape) screenWidth else screenHeight

        // 按屏幕方向把触摸点转换成视频画面的坐标
        val touchX = when (current) {
            // Rotates the touch so x and y follow the picture: in LANDSCAPE_LEFT the raw y becomes
            // x and screenWidth minus raw x becomes y. LANDSCAPE_RIGHT mirrors this.
            Orientation.LANDSCAPE_LEFT -> event.y
            Orientation.LANDSCAPE_RIGHT -> screenHeight - event.y
            else -> event.x
        }
        val touchY = when (current) {
            Orientation.LANDSCAPE_LEFT -> screenWidth - event.x
            Orientation.LANDSCAPE_RIGHT -> event.x
            else -> event.y
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downPoint.set(touchX, touchY)
                // Which half was touched is measured against the video's width, not the raw screen
                // width.
                startedOnLeft = touchX < baseLength / 2
            }
            MotionEvent.ACTION_MOVE -> {
                if (lockedAxis == -1) {
                    val dx = abs(touchX - downPoint.x)
                    val dy = abs(touchY - downPoint.y)
                    // A horizontal lock is checked first. In portrait a vertical drag never locks,
                    // so only a horizontal scroll can start there.
                    if (dx > dy && dx > touchSlop) {
                        lockedAxis = 2
                    } else if (!isLandscape) {
                        // do nothing
                    } else if (dy > dx && dy > touchSlop) {
                        lockedAxis = if (startedOnLeft) 0 else 1
                    }
                    if (lockedAxis != -1) {
                        onScrollStart(lockedAxis)
                        // Resetting to the down point makes the first value include the slop
                        // distance already travelled.
                        lastPoint.set(downPoint.x, downPoint.y)
                    }
                }
                if (lockedAxis != -1) {
                    var value = 0f
                    when (lockedAxis) {
                        // Upward motion is positive. For example, in landscape with a screen width
                        // of 1080, moving up 108 px gives 0.1. Horizontally, moving right 54 px
                        // over a base of 1080 gives 0.05.
                        0, 1 -> value =
                            (lastPoint.y - touchY) / complementLength
                        2 -> value =
                            (touchX - lastPoint.x) / baseLength
                    }
                    onScroll(lockedAxis, value)
                    hasScrolled = true
                }
                lastPoint.set(touchX, touchY)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (lockedAxis != -1) {
                    onScrollEnd(lockedAxis)
                    lockedAxis = -1
                }
                // The lifting event returns true once when the gesture scrolled, then the flag
                // clears for the next gesture.
                if (hasScrolled) {
                    hasScrolled = false
                    return true
                }
            }
        }
        return hasScrolled
    }

    companion object
}
