/*
 * Overlay of playback controls for a VideoPlayer. It binds its child views, wires a play toggle, a
 * replay presenter and a progress controller, and exposes their clicks as streams. setMediaPlayer
 * registers listeners that keep the play icon in sync. setPlayState routes the numeric state to
 * the presenters and either shows the controls or, while playing, posts a four-second auto-hide.
 * Visibility is held in controlsVisible plus a ControlsState that weighs the controls,
 * forward-hint and load-slow flags to pick between the center controller and the load-slow view.
 */
package com.weltatix.jike.business.video.ui.widget.controller

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.business.video.VideoAnalytics
import com.weltatix.jike.business.video.ui.widget.PlayToggleController
import com.weltatix.jike.business.video.ui.widget.VideoProgressController
import com.weltatix.jike.business.video.ui.widget.VideoReplayPresenter
import com.weltatix.jike.core.da.view.DaFrameLayout
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.core.util.RxUtil
import com.weltatix.jike.lib.util.ColorTinter
import com.weltatix.jike.lib.util.ScreenUtil
import com.weltatix.jike.videoplayer.VideoPlayer
import com.weltatix.jike.view.widget.ViewVisibility
import io.reactivex.h_2

class VideoController @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DaFrameLayout(context, attrs, defStyleAttr), VideoControllerHost {

    @BindView
    internal lateinit var layCenterController: View
    @BindView
    internal lateinit var layControllerTop: View
    @BindView
    internal lateinit var layForward: View
    @BindView
    internal lateinit var layReplay: View
    @BindView
    internal lateinit var layLoadSlow: View
    @BindView
    internal lateinit var layProgressController: VideoProgressController
    @BindView
    internal lateinit var loadingProgressBar: ProgressBar
    @BindView
    internal lateinit var ivClose: View
    @BindView
    internal lateinit var tvForwardTime: TextView
    @BindView
    internal lateinit var tvForwardDelta: TextView
    @BindView internal lateinit var ivOpenSmall: View
    @BindView internal lateinit var tvGoWeb: TextView

    // Starts false, so the showControls(true) at the end of initViews passes the change check and
    // pushes a first visible state to every part.
    private var controlsVisible: Boolean = false
    private var mediaPlayer: VideoPlayer? = null
    private var playerAttached: Boolean = false
    private var replayListener: (() -> Unit)? = null
    private var replayPresenter: VideoReplayPresenter? = null
    private var toggleController: PlayToggleController? = null
    private var controlsState: ControlsState? = null
    // Starts at 0, so scheduleAutoHide posts nothing until setPlayState reports the playing state.
    private var playState: Int = 0
    // Stored as fields so onDetachedFromWindow can remove the same references; both set the icon
    // to the opposite of the playing flag.
    private val playListener = { playing: Boolean -> toggleController?.setPlayIcon(!playing) }
    private val pauseListener = { playing: Boolean -> toggleController?.setPlayIcon(!playing) }
    private val hideRunnable = Runnable { showControls(false) }

    fun goWebClicks(): h_2<Any> = RxUtil.clicks(tvGoWeb)!!

    fun closeClicks(): h_2<Any> = RxUtil.clicks(ivClose)

    fun openSmallClicks(): h_2<Any> = RxUtil.clicks(ivOpenSmall)

    fun progressToggleClicks(): h_2<Any> = layProgressController.switchOrientationClicks()

    init {
        initViews()
    }

    private fun initViews() {
        ResourceUtils.inflate(context, R.layout.layout_video_controller, this)
        if (!isInEditMode) {
            ButterKnife.bind(this)
            layProgressController.setHost(this)
            // Top padding by the status bar height keeps the top bar below the status bar.
            layControllerTop.setPadding(0, ScreenUtil.statusBarHeight(), 0, 0)
            ColorTinter.tint(R.color.blue).tintView(tvGoWeb)
            toggleController = object : PlayToggleController(layProgressController.findViewById(R.id.iv_toggle)) {
                override fun getPlayer(): VideoPlayer? {
                    return mediaPlayer
                }

                // Resuming playback starts the auto-hide countdown; pausing shows the controls and
                // cancels it.
                override fun onToggle(playing: Boolean) {
                    if (playing) scheduleAutoHide() else showControls(true)
                }
            }
            controlsState = ControlsState(layCenterController, layLoadSlow)

            replayPresenter = object : VideoReplayPresenter(layReplay, loadingProgressBar) {
                override fun onReplayClick() {
                    VideoAnalytics.trackReplay(mediaPlayer)
                    replayListener?.invoke()
                }

                // Dims the whole controller while loading and clears the tint otherwise.
                override fun setLoading(isLoading: Boolean) {
                    setBackgroundResource(if (isLoading) R.color.black_ar20 else R.color.transparent)
                }
            }

            showControls(true)
        }
    }

    fun setOpenSmallVisible(visible: Boolean) {
        ivOpenSmall.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setProgressEnabled(enabled: Boolean) {
        layProgressController.setOrientationIcon(enabled)
    }

    // The icon is set from isPlaying right away so it matches before any listener fires.
    fun setMediaPlayer(player: VideoPlayer) {
        layProgressController.setupVideoController(player)
        playerAttached = true
        mediaPlayer = player
        player.addPlayListener(playListener)
        player.addPauseListener(pauseListener)
        toggleController?.setPlayIcon(!player.isPlaying)
    }

    fun resetProgress() {
        layProgressController.resetSeekBar()
    }

    fun releaseProgress() {
        layProgressController.showSeekBar()
    }

    // Disabling also hides the controller with GONE; enabling again leaves visibility as it is.
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!enabled) {
            visibility = View.GONE
        }
    }

    // Example: hidden controls become visible and, if playing, hide again after four seconds;
    // visible controls hide at once.
    fun toggleControls() {
        val showControls = !controlsVisible
        showControls(showControls)
        if (showControls) {
            scheduleAutoHide()
        }
    }

    // Showing cancels any pending auto-hide so the controls stay up. Hiding leaves it posted, and
    // when it runs, the change check makes it a no-op.
    fun showControls(show: Boolean) {
        if (show) {
            removeCallbacks(hideRunnable)
        }
        updateControlsVisible(show)
    }

    // Removing first means each call restarts the four-second window instead of stacking hides.
    fun scheduleAutoHide() {
        // 3 is the playing state
        if (playState == 3) {
            removeCallbacks(hideRunnable)
            postDelayed(hideRunnable, 4000)
        }
    }

    private fun updateControlsVisible(visible: Boolean) {
        // Skips work when nothing changes, so repeated shows or hides do not touch the child
        // views.
        if (visible != controlsVisible) {
            controlsVisible = visible
            if (controlsVisible) {
                ViewVisibility.show(layControllerTop)
            } else {
                ViewVisibility.hide(layControllerTop)
            }

            layProgressController.setProgressVisible(visible)
            controlsState?.setControlsVisible(visible)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(hideRunnable)
        mediaPlayer?.apply {
            removePlayListener(playListener)
            removePauseListener(pauseListener)
        }
    }

    fun setProgress(progress: Float) {
        layProgressController.setProgressFraction(progress)
    }

    // While the forward hint shows, ControlsState's replay flag is set, which hides the center
    // controller and the load-slow view; the background is also dimmed and the controls shown.
    override fun showForwardHint() {
        updateForwardVisible(true)
        setBackgroundColor(ResourceUtils.getColor(R.color.black_ar12))
        showControls(true)
    }

    override fun setForwardText(playTimeStr: String, deltaTimeStr: String) {
        tvForwardTime.text = playTimeStr
        tvForwardDelta.text = deltaTimeStr
    }

    override fun hideForwardHint() {
        updateForwardVisible(false)
        // Color 0 is fully transparent; this neither hides the controls nor schedules the
        // auto-hide.
        setBackgroundColor(0)
    }

    private fun updateForwardVisible(visible: Boolean) {
        layForward.visibility = if (visible) View.VISIBLE else View.GONE
        controlsState?.setReplayVisible(visible)
    }

    fun setOnReplayListener(onReplayListener: () -> Unit) {
        this.replayListener = onReplayListener
    }

    fun setPlayState(state: Int, callback: VideoReplayPresenter.Companion.ReplayControls) {
        playState = state

        // Both presenters are asserted non-null, so this needs initViews to have run outside the
        // layout editor.
        replayPresenter!!.show(state, callback)
        toggleController!!.setPlayState(state)
        // 3 is the playing state
        if (state == 3) {
            scheduleAutoHide()
        } else {
            // Any other state shows the controls and, through showControls, cancels a pending
            // auto-hide.
            showControls(true)
        }
    }

    fun setLoadSlowVisible(visible: Boolean) {
        controlsState?.setLoadSlow(visible)
    }

    // Combines three flags into two views. The load-slow view shows only when loadSlow is set and
    // replay is not. The controller shows only when controls are visible with neither replay nor
    // loadSlow set. For example, controls visible with loadSlow true shows the load-slow view and
    // hides the controller. Each setter recomputes both views.
    private class ControlsState internal constructor(private val controllerView: View, private val errorView: View) {
        private var controlsVisible: Boolean = false
        private var replayVisible: Boolean = false
        private var loadSlow: Boolean = false

        private fun updateVisibility() {
            if (loadSlow && !replayVisible) {
                ViewVisibility.show(errorView)
            } else {
                ViewVisibility.hide(errorView)
            }

            if (controlsVisible && !replayVisible && !loadSlow) {
                ViewVisibility.show(controllerView)
            } else {
                ViewVisibility.hide(controllerView)
            }
        }

        fun setControlsVisible(visible: Boolean) {
            this.controlsVisible = visible
            updateVisibility()
        }

        fun setReplayVisible(visible: Boolean) {
            this.replayVisible = visible
            updateVisibility()
        }

        fun setLoadSlow(visible: Boolean) {
            this.loadSlow = visible
            updateVisibility()
        }
    }
}
