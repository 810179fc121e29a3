/*
 * Shows a video in a draggable overlay window added directly to the WindowManager. Construction
 * runs setupLayout, which adds the full-screen view, starts playback and then sizes it to
 * defaultRect; every later move goes through the windowBounds setter, which rewrites the overlay's
 * layout params. viewRemoved records whether the view is attached and gates adding, moving and
 * removing. The animator field keeps the latest position animation, which is ended or cancelled
 * before another starts or the window goes. A tap launches the video list with the current bounds,
 * and finish removes the window now or after a hide callback.
 */
package smallvideo

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import app.evronex.EvroNexWindow
import app.evronex.TouchSwipeDetector
import app.fullvideo.CloseListenerRegistry
import app.logging.LogForest
import app.media.Services
import app.theme.dipToPx
import app.toast.ToastAlert
import app.uikit.AnimatorUtils
import app.util.AndroidUtil
import app.util.AppContext
import app.util.ScreenMetrics
import app.util.ViewUtils
import com.weltatix.jike.library.mod_scaffold.ui.PageSelectionHub
import com.weltatix.jike.video.R
import com.weltatix.jike.video.ui.widget.SmallVideoLayout
import com.jakewharton.rxbinding3.view.attaches
import video.player.VideoPresenterHolder
import video.preview.MediaPreviewParam

class SmallVideoWindow(private val videoListParam: MediaPreviewParam, private val finishServiceFunc: () -> Unit) : TouchSwipeDetector.Listener, SmallVideoLayout.SmallWindow {
    /**
     * Starts true so addWindow proceeds; set false after addView and true again only when
     * removeView succeeds.
     */
    private var viewRemoved = true
    private val windowManager = AppContext.app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val playLayout = ViewUtils.inflateView(AppContext.app, R.layout.layout_small_video_window) as SmallVideoLayout
    /**
     * Set on the first tap so later taps show a wait message instead of launching again.
     */
    private var opening = false
    private val handler = Handler()
    /**
     * Posted by addWindow with a 3-second delay and removed once the view attaches, so it only
     * fires when attaching takes longer.
     */
    private val hideTask = Runnable {
        ToastAlert.showMessage("视频小窗创建失败，请检查悬浮窗权限。")
        finish(true)
    }
    private var animator: ValueAnimator? = null
    /**
     * Set by onDown and cleared by refresh; while true, onMove ignores drags.
     */
    private var isFullScreen = false

    init {
        setupLayout()
    }

    override var windowBounds: Rect
        get() {
            // Before refreshPosition runs, width and height are still MATCH_PARENT (-1), so the
            // rect here is (0, 0, -1, -1).
            val params = playLayout.layoutParams as WindowManager.LayoutParams
            val x = params.x
            val y = params.y
            val w = params.width
            val h = params.height
            return Rect(x, y, x + w, y + h)
        }
        set(rect) {
            // Updates before addWindow or after removal are dropped silently.
            if (viewRemoved) {
                return
            }
            val params = playLayout.layoutParams as WindowManager.LayoutParams
            params.x = rect.left
            params.y = rect.top
            params.width = rect.width()
            params.height = rect.height()
            try {
                windowManager.updateViewLayout(playLayout, params)
            } catch (e: Exception) {
                LogForest.tag("VIDEO").error("error: $e viewRemoved: $viewRemoved")
            }
        }

    private fun removeWindow() {
        CloseListenerRegistry.setCloseListener(null)
        PageSelectionHub.setListener(null)
        VideoPresenterHolder.instance.detachView(playLayout)
        animator?.let {
            AnimatorUtils.cancel(it, true)
        }
        try {
            windowManager.removeView(playLayout)
            // Only reached when removeView succeeds; if it throws, viewRemoved stays false.
            viewRemoved = true
        } catch (e: Exception) {
            LogForest.tag("VIDEO").error(t = e)
        }
    }

    private fun removeIfAttached() {
        if (viewRemoved) {
            return
        }
        removeWindow()
    }

    private fun refreshPosition() {
        VideoPresenterHolder.instance.playMediable(videoListParam.currentMessage, playLayout)
        windowBounds = defaultRect(videoListParam.aspectRatio)
    }

    private fun addWindow(view: View, params: WindowManager.LayoutParams) {
        if (!viewRemoved) {
            return
        }
        CloseListenerRegistry.setCloseListener {
            finish(true)
        }
        PageSelectionHub.setListener {
            adjustAboveBottom(it)
        }
        windowManager.addView(view, params)
        viewRemoved = false

        handler.postDelayed(hideTask, 3 * 1000L)
        view.attaches()
                .subscribe {
                    handler.removeCallbacks(hideTask)
                }
    }

    private fun adjustAboveBottom(bottomHeight: Int) {
        val rect = windowBounds
        // Example: a 2000 px screen, a 150 px bottom bar and 50 dp as 150 px give a limit of 1700.
        val bottom = ScreenMetrics.screenHeight - bottomHeight - dipToPx(AppContext.app, 50f)
        // Moves only when the window's bottom edge passes the limit; this never moves the window
        // down.
        if (rect.top + rect.height() > bottom) {
            animator?.let {
                AnimatorUtils.end(it, true)
            }
            // Continuing the example, top 1400 and height 400 reach 1800, so the target top is
            // 1700 - 400 - margin, 1270 with a 30 px margin, reached over 150 ms.
            val destY = bottom - rect.height() - playLayout.resources.getDimension(R.dimen.small_video_margin_left_bottom).toInt()
            val animator = ValueAnimator.ofInt(rect.top, destY)
            animator.addUpdateListener {
                val y = it.animatedValue as Int
                rect.offset(0, y - rect.top)
                windowBounds = rect
            }
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.duration = 150L
            animator.start()
            this.animator = animator
        }
    }

    fun sendAction(action: String) = playLayout.onSystemBroadcast(action)

    @SuppressLint("ClickableViewAccessibility")
    private fun setupLayout() {
        val detector = TouchSwipeDetector()
        // Added before refreshPosition, since the windowBounds setter ignores updates while
        // viewRemoved is true.
        addWindow(playLayout, createLayoutParams())
        detector.setListener(this)
        playLayout.setOnTouchListener { _, event -> detector.onTouch(event) }
        playLayout.setSmallWindow(this)
        playLayout.setOnClickListener {
            if (opening) {
                ToastAlert.showMessage("正在打开，请稍等...")
                return@setOnClickListener
            }
            opening = true
            // Bounds and ratio are stored in videoListParam before it is passed to the launcher.
            videoListParam.sourceRect = windowBounds
            videoListParam.aspectRatio = playLayout.w2hRatio
            Services.launcher.launch(playLayout.context, "video_list", videoListParam)
        }
        refreshPosition()
    }

    private fun createLayoutParams(): WindowManager.LayoutParams {
        // Starts as a full-screen, non-focusable, translucent overlay; refreshPosition later sets
        // the real size.
        val params = WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, AndroidUtil.getRecommendedOverlayType(), WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, PixelFormat.TRANSLUCENT)
        // Top-start gravity makes x and y offsets from the top-left corner, which windowBounds
        // relies on.
        params.gravity = Gravity.START or Gravity.TOP
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        return params
    }

    override fun refresh() {
        isFullScreen = false

        val margin = playLayout.resources.getDimension(R.dimen.small_video_margin_left_bottom).toInt()
        val bottom = playLayout.resources.getDimension(R.dimen.home_bottom_tab_height).toInt()
        val top = margin + ScreenMetrics.actionBarHeight

        val rect = windowBounds
        val x = rect.left
        val y = rect.top
        val w = rect.width()
        val h = rect.height()
        // snap to the nearer horizontal edge
        val toX = if (x + w / 2 < ScreenMetrics.screenWidth / 2) margin else ScreenMetrics.screenWidth - w - margin
        var toY = top
        val bottomLimit = ScreenMetrics.screenHeight - bottom - margin
        // A window higher than top snaps down to it; otherwise it keeps y unless its bottom passes
        // bottomLimit, and then it is pulled up to end there.
        if (y >= top) {
            toY = if (y + h > bottomLimit) bottomLimit - h else y
        }
        animator?.let {
            AnimatorUtils.end(it, true)
        }
        val animator = ValueAnimator.ofInt(x, toX)
        val finalToY = toY
        animator.addUpdateListener {
            val _left = it.animatedValue as Int
            // x follows the animator's int value while y is interpolated from the same fraction,
            // so both finish together; duration is ValueAnimator's default.
            val _top = y + ((finalToY - y) * it.animatedFraction).toInt()
            windowBounds = Rect(_left, _top, _left + w, _top + h)
        }
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
        this.animator = animator
    }

    override fun finish(force: Boolean, finishService: Boolean) {
        if (!viewRemoved) {
            // Force removes at once; otherwise the hide callback runs first and removal waits for
            // the delay taken from getViewType().
            if (force) {
                removeIfAttached()
            } else {
                val services = Services
                services.viewCallback.onViewHidden(playLayout)
                playLayout.postDelayed({
                    removeIfAttached()
                }, services.viewCallback.getViewType().toLong())
            }
        }
        // Runs even when the view was already removed.
        if (finishService) {
            finishServiceFunc()
        }
    }

    override fun onDown() {
        val rect = windowBounds
        val w = rect.width()
        val h = rect.height()
        // Counts as full screen either while params are still MATCH_PARENT or when the window
        // exactly fills the screen; onMove then ignores drags.
        isFullScreen = w == ViewGroup.LayoutParams.MATCH_PARENT && h == ViewGroup.LayoutParams.MATCH_PARENT ||
                w == ScreenMetrics.screenWidth && h == ScreenMetrics.screenHeight
    }

    override fun onMove(dx: Float, dy: Float) {
        if (isFullScreen) {
            return
        }
        val rect = windowBounds
        rect.offset(dx.toInt(), dy.toInt())
        windowBounds = rect
    }

    companion object {
        fun defaultRect(ratio: Float): Rect {
            val rect = EvroNexWindow.computeRect(ratio)
            // The rect from computeRect is shifted up by the status bar height.
            rect.offset(0, -ScreenMetrics.statusBarHeight)
            return rect
        }
    }
}
