/*
 * Hosts video in a small floating window. It implements VideoHostView so the player can push
 * frames, aspect ratios and player states into it. It talks back to the surrounding window through
 * WindowCallback to resize it or call setFullscreen(false). A task that posts a VideoPlayFragment
 * event on the global bus runs half a second after inflation, and again whenever a ratio is
 * applied. Screen-off and user-present actions pause and resume the attached VideoPlayer.
 */
package com.weltatix.jike.business.video.ui.widget

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import com.c.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.business.video.event.VideoPlayFragment
import com.weltatix.jike.business.video.helper.DragGestureHelper
import com.weltatix.jike.business.video.ui.VideoHostView
import com.weltatix.jike.global.event.GlobalBus
import com.weltatix.jike.videoplayer.VideoPlayer

class SmallVideoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), VideoHostView {

    companion object

    private var videoController: VideoPlayer? = null

    // views
    @BindView internal lateinit var layVideo: VideoPlayLayout
    @BindView internal lateinit var ivCloseSmall: ImageView
    @BindView internal lateinit var statusIndicator: VideoStatusIndicator

    private var smallWindow: WindowCallback? = null

    var w2hRatio: Float = 0f
        private set

    private class DismissTask : Runnable {
        override fun run() {
            GlobalBus.post(VideoPlayFragment())
        }
    }

    private val dismissRunnable: Runnable = DismissTask()

    init {
        initView()
    }

    // initialize view
    private fun initView() {
        View.inflate(context, R.layout.layout_small_video, this)

        if (isInEditMode) {
            return
        }

        ButterKnife.bind(this)

        isClickable = true
        // The close button calls setFullscreen(false) on the window callback, and does nothing
        // until setSmallWindow has been called.
        ivCloseSmall.setOnClickListener { smallWindow?.setFullscreen(false) }

        postDelayed(dismissRunnable, 500)

        b_2.b(this).e {
            removeCallbacks(dismissRunnable)
        }
    }

    fun setSmallWindow(window: WindowCallback) {
        this.smallWindow = window
    }


    override fun videoPlayLayout(): VideoPlayLayout = layVideo

    override fun updateViewState(viewState: VideoHostView.ViewState) {
        when (viewState) {
            VideoHostView.ViewState.VIEW_STATE_RESET -> {
                statusIndicator.showLoading()
                // Reset shows the loading indicator and drops any held frame, so a stale image is
                // not left on screen.
                layVideo.clearFrame()
            }
            VideoHostView.ViewState.VIEW_STATE_ERROR -> statusIndicator.setStatusFlags(3)
            else -> {
            }
        }
    }

    override fun showFrame(bitmap: Bitmap?, ratio: Float) {
        layVideo.setCurrentFrame(bitmap)
        applyRatio(ratio)
    }

    override fun updateRatio(ratio: Float) {
        // While a still frame is shown, the ratio applied by showFrame wins over later ratio
        // updates.
        if (!layVideo.isShowingCurrentFrame) {
            applyRatio(ratio)
        }
    }

    private fun applyRatio(ratio: Float) {
        w2hRatio = ratio

        // The delayed post is cancelled before the event is posted here synchronously, so the
        // timer does not post it a second time.
        removeCallbacks(dismissRunnable)
        dismissRunnable.run()

        layVideo.setW2hRatio(ratio)

        statusIndicator.onAutoHide()

        // 调整窗口大小
        smallWindow?.apply {
            val rect = this.getRect()
            DragGestureHelper.calcSize(ratio).let {
                // The window gets setRect and notifyChanged only when the computed rect differs,
                // so a repeated equal ratio triggers neither call.
                if (it != rect) {
                    setRect(it)
                    this.notifyChanged()
                }
            }
        }
    }

    override fun updatePlayerState(state: Int) {
        // 播放完毕关闭小窗
        if (state == 4) {
            smallWindow?.setFullscreen(false)
        }

        // The indicator receives every state, including the one that closes the window.
        statusIndicator.onPlayerState(state)
    }

    override fun setupVideoController(controller: VideoPlayer) {
        this.videoController = controller
    }

    fun handleAction(action: String) {
        when (action) {
            // Pause and resume use the same screen-lock flag, so unlocking resumes exactly the
            // pause taken at screen off.
            Intent.ACTION_SCREEN_OFF -> videoController?.pause(VideoPlayer.PlayerState.screenLockFlag())
            Intent.ACTION_USER_PRESENT -> videoController?.resume(VideoPlayer.PlayerState.screenLockFlag())
        }
    }

    /**
     * Implemented by the host window. applyRatio reads the rect, replaces it and then calls
     * notifyChanged, while the close button and the end of playback call setFullscreen(false).
     */
    interface WindowCallback {
        fun setRect(rect: Rect)
        fun setFullscreen(full: Boolean)
        fun notifyChanged()
        fun getRect(): Rect
    }

}
