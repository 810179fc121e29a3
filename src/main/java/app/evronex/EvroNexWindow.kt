/*
 * Switches a view between its full-screen layout and a small floating rect in the bottom-right
 * corner. A swipe controller allows a drag only when the floating-window permission is known to be
 * granted; RectAnimator then moves the view to the floating rect or back. onAnimEnd receives true
 * when the view ends floating and false when it is restored. hasPermission starts false and
 * changes only after requestPermissionLater's delayed check runs.
 */
package app.evronex

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.media.Services
import app.permission3.isAppPermissionEnabled
import app.scheduling.ActivityPoster
import app.util.AppContext
import app.util.ScreenMetrics
import com.weltatix.jike.video.R
import video.preview.MediaPreviewParam

class EvroNexWindow(
    private val animView: View,
    private val onAnimEnd: (isAnim: Boolean) -> Unit
) {
    private val animator = RectAnimator()
    private var cachedRect: Rect? = null
    /**
     * Declared before the init block because updateRatio, called from init, passes rects to it.
     * While permission is missing, every transition is refused and the permission dialog is
     * launched instead.
     */
    private val gestureHandler = object : SwipeDismissController(animView) {
        override fun shouldTransition(forward: Boolean, back: Boolean): Boolean {
            if (!hasPermission) {
                // 显示悬浮窗权限
                Services.launcher.launch(animView.context, "show_window_permission_dialog", null)
            }
            return hasPermission
        }

        override fun onSwipeForward(curRect: Rect) {
            animateToRect(curRect)
            // 统计：向下拖出
            Services.tracker.trackScreen("pulldown")
        }

        override fun onSwipeBack(curRect: Rect) {
            // Puts the view back to MATCH_PARENT and reports false. When the drag ended exactly on
            // startRect this runs at once; otherwise it runs after animating there.
            val reset = {
                val lp = animView.layoutParams
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                animView.requestLayout()
                onAnimEnd(false)
            }
            when {
                curRect == startRect -> reset()
                else -> {
                    animator.prepare(curRect, startRect, animView)
                    animator.startAnimator(reset)
                }
            }
        }
    }

    private var hasPermission = false

    init {
        //初始化时计算悬浮窗的比例
        updateRatio(16f / 9)
    }

    fun updateRatio(ratio: Float) {
        // Reuses the same Rect object across calls and overwrites its bounds with the newly
        // computed floating rect.
        cachedRect = (cachedRect ?: Rect()).also { it.set(computeRect(ratio)) }
        gestureHandler.setRects(portraitRect, cachedRect!!)
    }

    fun cancelAnimation() {
        animator.cancelAnimator()
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureHandler.onTouchEvent(event)
    }

    fun requestPermissionLater() {
        // The permission is re-read 100 ms later rather than immediately.
        ActivityPoster.postDelayed(animView.context, { refreshPermission() }, 100)
    }

    private fun refreshPermission() {
        hasPermission = animView.context.isAppPermissionEnabled()
    }

    fun animateToRect(rect: Rect?) {
        if (cachedRect != null) {
            // A null source animates from the full portrait rect.
            this.animator.prepare(rect ?: portraitRect, cachedRect!!, animView)
            this.animator.startAnimator { onAnimEnd(true) }
        }
    }

    companion object {

        /**
         * Both fixed rects are computed once, when the companion loads. The landscape rect swaps
         * screen width and height.
         */
        private val portraitRect = Rect().also {
            it.set(0, 0, ScreenMetrics.screenWidth, ScreenMetrics.screenHeight)
        }
        private val landscapeRect = Rect().also {
            it.set(0, 0, ScreenMetrics.screenHeight, ScreenMetrics.screenWidth)
        }

        fun getPortraitRect() = portraitRect

        fun getLandscapeRect() = landscapeRect

        fun computeRect(ratio: Float): Rect {
            val screenWidth = ScreenMetrics.screenWidth
            val screenHeight = ScreenMetrics.realScreenHeight

            // 选择屏幕宽度40%作为悬浮窗初始尺寸
            val videoWidth = (0.4f * screenWidth).toInt()
            val videoHeight = videoWidth

            // 视频的长边设成videoWidth，短边按比例缩放
            val width: Int
            val height: Int
            if (ratio < 1) {
                width = (videoHeight * ratio).toInt()
                height = videoHeight
            } else {
                width = videoWidth
                height = (videoWidth / ratio).toInt()
            }

            // 距离右边和下边的边距
            val margin =
                AppContext.getApp().resources.getDimension(R.dimen.small_video_margin_left_bottom)
                    .toInt()
            // 底部再留出主页tab的高度
            val bottomSpace =
                AppContext.getApp().resources.getDimension(R.dimen.home_bottom_tab_height).toInt()
            // For example, with a real height of 2340, a margin of 30, a tab height of 150 and a
            // rect height of 243, top is 1917 and right is 1050, giving the rect (618, 1917, 1050,
            // 2160).
            val top = screenHeight - margin - height - bottomSpace
            val right = screenWidth - margin
            return Rect().also {
                it.set(right - width, top, right, top + height)
            }
        }

        /**
         * NORMAL maps to the full portrait rect and both landscape modes to the swapped rect. Any
         * other mode gets the floating rect for the given ratio.
         */
        fun rectForMode(mode: MediaPreviewParam.Orientation, ratio: Float): Rect {
            return when (mode) {
                MediaPreviewParam.Orientation.NORMAL -> getPortraitRect()
                MediaPreviewParam.Orientation.LANDSCAPE_LEFT, MediaPreviewParam.Orientation.LANDSCAPE_RIGHT -> getLandscapeRect()
                else -> computeRect(ratio)
            }
        }
    }
}
