/*
 * Binds one UgcMessage to a video list item's overlay, showing the author, content, progress and
 * error state, and drives a PlaybackControls handed in from outside. initViews, run from init,
 * builds the helper objects (play/pause toggle, replay view, seek bar, progress tracker, swipe
 * handler and click detector), and each of them reads videoController lazily. videoController
 * stays null until setVideoController and is cleared by reset. Touches go to the swipe handler
 * first, for seeking, and otherwise to the click detector, which toggles the info layer or
 * playback. setPlayState passes player state to the replay view, toggle and tracker, and progress
 * ticks update both the seek bar and the thin horizontal bar.
 */
package com.weltatix.jike.bu.video.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.view.animation.fadeIn
import app.view.animation.fadeOut
import avatar.AvatarBorder
import avatar.AvatarLoader
import avatar.AvatarOptions
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import ui.binding.VideoItemBinding
import dev.chrisbanes.insetter.applyInsetter
import app.evronex.DoubleClickDetector
import app.evronex.OrientationTouchHandler
import io.reactivex.Observable
import kotlinx.coroutines.launch
import orientation.Orientation
import app.mp4.PlaybackControls
import app.video.controls.PlayPauseToggle
import app.video.controls.ProgressTracker
import app.video.controls.ReplayControl
import app.video.controls.ReplayView
import app.video.controls.SeekBarView
import app.theme.color
import app.core.JikeRouter
import app.services.ServiceLocator
import app.shape.ShapeBackgrounds
import app.share5.ShareActions
import app.init.ServiceRegistry
import slicetext.SliceTouchListener
import spans.SpanTextBuilder
import app.page.trackVideoPlay
import app.user.UserNameWithIcons
import app.util.DrawableUtils
import app.util.ViewBinder
import app.util.ContextUtils
import app.media.VideoUtils
import view.animateProgress
import view.takeIfVisible

class VideoListController @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                    defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated with attach set to true, so the item's views become children of this FrameLayout;
     * each getter below re-reads the binding on every call.
     */
    private val binding = ViewBinder.inflate(VideoItemBinding::class.java, context, this, true)

    private val layTop: View get() = binding.progressFrame
    private val layTitle: View get() = binding.infoBar
    private val layAction get() = binding.actions
    private val ivPic get() = binding.avatar
    private val tvSubtitle get() = binding.durationText
    private val stvTitle get() = binding.subtitle
    private val tvContent get() = binding.titleText
    private val tvError get() = binding.controls.tvError
    private val ivBack: View get() = binding.thumbnail
    private val ivOpenSmall: View get() = binding.playIcon
    private val tvErrorButton get() = binding.controls.tvErrorButton
    private val horizontalProgressBar get() = binding.loadingBar
    private val loadingProgressBar get() = binding.bufferBar
    private val laySeek: View get() = binding.progressRow.laySeek
    private val layInfoController: View get() = binding.overlay
    private val layReplay: View get() = binding.bottomBar.root
    private val layCenterController: View get() = binding.coverFrame

    private val layLoadSlow: View get() = binding.controls.layLoadSlow

    /**
     * Holds the last state passed to setPlayState; reset returns it to 0.
     */
    private var playState = 0
    private var message: UgcMessage? = null

    /**
     * Mirrors whether the info overlay is faded in; setInfoVisible compares against it to skip
     * repeated transitions, and a single click inverts it.
     */
    private var infoVisible = false

    /**
     * Null until setVideoController and again after reset; the helpers read it through getters, so
     * calls such as seekToFraction do nothing and duration reports 0 while it is null.
     */
    private var videoController: PlaybackControls? = null

    private lateinit var progressCalculator: ProgressTracker

    private lateinit var seekBarView: SeekBarView

    private lateinit var videoGestureHelper: OrientationTouchHandler

    private lateinit var doubleClickDetector: DoubleClickDetector

    private lateinit var playPauseToggle: PlayPauseToggle

    val switchOrientationClicks: Observable<Unit> get() = findViewById<View>(R.id.iv_switch_orientation).clicks()

    private lateinit var replayView: ReplayView

    /**
     * Hides the info layer; setControlsShown(true) and onDetachedFromWindow remove it from this
     * view's queue.
     */
    private val hideControlsRunnable = Runnable {
        setInfoVisible(false)
    }

    /**
     * Registered as the prepared listener and passes the inverse of the reported flag to the
     * toggle, the same inversion setVideoController applies to isPlaying.
     */
    private val playbackListener: ((Boolean) -> Unit) = { playWhenReady ->
        playPauseToggle.setPlaying(!playWhenReady)
    }

    /**
     * Registered as the seek listener and passes the inverse of the buffering flag to the toggle.
     */
    private val bufferListener: ((Boolean) -> Unit) = { isBuffering ->
        playPauseToggle.setPlaying(!isBuffering)
    }

    /**
     * Invoked by the toggle when it is pressed before any controller is attached, so the owner can
     * create and start playback on demand.
     */
    var playBlock: (() -> Unit)? = null

    val backClicks: Observable<Unit>
        get() = ivBack.clicks()

    private fun initViews() {
        binding.progressFrame.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
        binding.topBar.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
        // A max of 1000 makes progress per-mille: onProgressChanged scales currentTime/totalTime
        // into it, so 30000 ms of 120000 ms gives 250.
        horizontalProgressBar.max = 1000
        horizontalProgressBar.progressDrawable =
            DrawableUtils.getTintedDrawable(context, R.drawable.progress_video_horizontal, context.color(R.color.white))
        // Being clickable lets super.onTouchEvent consume ACTION_DOWN, so this view keeps
        // receiving the gesture through ACTION_UP.
        isClickable = true
        ShapeBackgrounds.fillBuilderWithColor(R.color.bg_error_button).applyTo(tvErrorButton)

        playPauseToggle = object : PlayPauseToggle(binding.progressRow.ivToggle) {
            override fun onPlaybackToggled(playing: Boolean) {
                // 初始化视频播放
                if (getController() == null) {
                    playBlock?.invoke()
                }
                // A press that makes the toggle report playing goes to showControls; otherwise
                // setControlsShown(true) keeps the info layer up and cancels any pending hide.
                if (playing) {
                    showControls()
                } else {
                    setControlsShown(true)
                }
            }

            override fun getController(): PlaybackControls? {
                return videoController
            }
        }

        // Paints the item black in replay mode and the normal video background otherwise;
        // replaying restarts the controller through reset.
        replayView = object : ReplayView(layReplay, loadingProgressBar) {
            override fun onReplay() {
                videoController?.reset()
            }

            override fun setControlsVisible(replay: Boolean) {
                setBackgroundResource(if (replay) R.color.black else R.color.video_view_bg)
            }
        }

        // Without a controller the duration is 0 and seeks are dropped; seekToFraction multiplies
        // the duration by the fraction, so 60000 ms at 0.5 seeks to 30000. Starting to track
        // forces the info layer visible.
        seekBarView = object : SeekBarView(laySeek) {
            override val duration: Long
                get() = videoController?.duration?.toLong() ?: 0L

            override fun onTrackingChanged(seeking: Boolean) {
                if (seeking) {
                    setControlsShown(true)
                }
            }

            override fun seekToFraction(percent: Float) {
                videoController?.let {
                    it.seekTo((it.duration * percent).toInt())
                }
            }
        }

        // Ticks are scheduled on this view's own message queue through postDelayed and
        // removeCallbacks.
        progressCalculator = object : ProgressTracker() {
            override fun postDelayed(runnable: Runnable, delayMillis: Long) {
                this@VideoListController.postDelayed(runnable, delayMillis)
            }

            override fun removeCallbacks(runnable: Runnable) {
                this@VideoListController.removeCallbacks(runnable)
            }

            override val mediaController: PlaybackControls?
                get() = videoController

            override fun onProgressChanged(totalTime: Long, currentTime: Long, bufferedTime: Long) {
                seekBarView.updateProgress(totalTime, currentTime, bufferedTime)
                // Animates the thin bar over 100 ms to the per-mille position.
                horizontalProgressBar.animateProgress((horizontalProgressBar.max * currentTime / totalTime).toInt(), 100)

                // 如果视频播放超过2/3, 那么关闭提示动画
                message?.apply {
                    // 超过50个赞才会有提示动画
                    if (likeCount < 50) {
                        return
                    }
                    // The totalTime check keeps the ratio defined; for example, 40 s of 60 s is
                    // 0.667, which stops the action bar animation.
                    if (totalTime > 0 && (currentTime.toFloat() / totalTime >= 0.66f)) {
                        layAction.stopAnimation()
                    }
                }
            }
        }

        // Only swipes with orientation value 2 are turned into seeking; see SwipeGestureListener.
        videoGestureHelper = SwipeGestureListener(context)

        // A double click toggles playback through VideoUtils, and a single click flips the info
        // layer and calls showControls when it becomes visible.
        doubleClickDetector = object : DoubleClickDetector() {
            override fun onDoubleClick() {
                VideoUtils.togglePlayback(videoController)
            }

            override fun onSingleClick() {
                val show = !infoVisible
                setControlsShown(show)
                if (show) {
                    showControls()
                }
            }
        }

        // Runs last because reset() calls replayView.reset(). videoController is still null
        // here, so this only resets the replay view, hides the error layout and sets playState to
        // 0.
        reset()
    }

    /**
     * Showing first cancels a pending hideControlsRunnable; hiding leaves any pending runnable in
     * place.
     */
    fun setControlsShown(shown: Boolean) {
        if (shown) {
            removeCallbacks(hideControlsRunnable)
        }
        setInfoVisible(shown)
    }

    /**
     * Empty listeners replace the old controller's callbacks before the reference is dropped, so
     * that player can no longer reach this view's toggle. showError(null) then hides the slow-load
     * layout and restores the center controls.
     */
    fun reset() {
        videoController?.apply {
            setOnPreparedListener {}
            setOnSeekListener {}
            videoController = null
        }

        replayView.reset()
        showError(null)
        playState = 0
    }

    /**
     * Every ReplayControl member of the wrapper delegates to replayCallback.
     */
    fun setReplayCallback(replayCallback: ReplayControl) {
        replayView.listener = object : ReplayControl by replayCallback {
            fun canReplay() = true // 总是可以重播
        }
    }

    /**
     * Syncs the toggle with the controller's current isPlaying at once rather than waiting for a
     * callback. Only reset detaches listeners from a previous controller.
     */
    fun setVideoController(controller: PlaybackControls) {
        videoController = controller
        controller.apply {
            setOnPreparedListener(playbackListener)
            setOnSeekListener(bufferListener)
            // 根据 controller 当前状态, 显不显示播放按钮
            playPauseToggle.setPlaying(!isPlaying)
        }
    }

    /**
     * Forwards to the tracker's setFocused.
     */
    fun setProgressEnabled(enabled: Boolean) {
        progressCalculator.setFocused(enabled)
    }

    /**
     * The replay view gets the new state before the toggle and the tracker; state 3 goes to
     * showControls, and every other state forces the info layer visible.
     */
    fun setPlayState(state: Int) {
        playState = state

        replayView.applyMode(state)
        if (state == 3) showControls() else setControlsShown(true)

        playPauseToggle.onPlayerStateChanged(state)

        // update progress
        progressCalculator.onPlayerState(state)
    }

    fun resetActions() {
        layAction.stopAnimation()
    }

    /**
     * The action bar gets two callbacks: one opens the message and tracks playback, and the other
     * launches sharing in the hosting activity's lifecycleScope.
     */
    fun setMessage(message: UgcMessage) {
        layAction.update(message, {
            this@VideoListController.context.let {
                JikeRouter.openVideoMessage(it, message)
                message.trackVideoPlay()
            }
        }) {
            val activity = ContextUtils.getAppCompatActivity(context)
            activity.lifecycleScope.launch {
                ServiceRegistry.requireService(ShareActions::class).shareUgcMessage(context, message)
            }
        }

        // The avatar, the name with icons and the profile click are bound only for ORIGINAL_POST
        // messages.
        if ("ORIGINAL_POST" == message.type()) {
            val user = message.user
            AvatarLoader.load(user, ivPic, AvatarOptions(border = AvatarBorder(width = 1f)).build())
            // 设置头像右边的icon
            stvTitle.setTag(R.id.tag_slice_text_view_parent, layTitle)
            stvTitle.setSlices(UserNameWithIcons(user).buildNameAndIcons(stvTitle))

            layTitle.clicks().subscribe { JikeRouter.openUserPersonal(context, user) }
        }

        tvSubtitle.text = message.createdAt.formatTime()

        tvContent.takeIfVisible { message.content.isNotEmpty() }?.apply {
            text = SpanTextBuilder.buildSpannable(message, context.color(R.color.desc))
            setOnTouchListener(SliceTouchListener())
            clicks().subscribe {
                JikeRouter.openMessage(context, message)
                message.trackVideoPlay()
            }
        }

        // For messages VideoUtils treats as video messages the button opens the external link;
        // otherwise it restarts the attached controller.
        tvErrorButton.clicks().subscribe {
            if (VideoUtils.isVideoMessage(message)) {
                VideoUtils.openLink(context, message)
            } else {
                videoController?.start()
            }
        }

        // Only a different message is stored and shows a hidden info layer; rebinding the same
        // message leaves visibility unchanged.
        if (message != this.message) {
            this.message = message
            if (!infoVisible) {
                setControlsShown(true)
            }
        }
    }

    fun getOpenSmallClicks(): Observable<Unit> {
        return ivOpenSmall.clicks()
    }

    fun resetSeekBar() {
        playPauseToggle.setPlaying(true)
        seekBarView.reset()
        horizontalProgressBar.progress = 0
    }

    /**
     * A null or empty error shows the center controls and hides the slow-load layout. The button
     * label depends on the stored message, which setMessage updates only at its end.
     */
    fun showError(error: String?) {
        val hasError = !TextUtils.isEmpty(error)
        layLoadSlow.visibility = if (hasError) View.VISIBLE else View.GONE
        layCenterController.visibility = if (hasError) View.GONE else View.VISIBLE

        if (hasError) {
            tvError.text = error
            tvErrorButton.text = if (VideoUtils.isVideoMessage(message)) "前往外链观看" else "点击重试"
        }
    }

    /**
     * The overlay and the thin progress bar always fade in opposite directions, so exactly one of
     * them is shown after a change.
     */
    private fun setInfoVisible(shown: Boolean) {
        if (shown == infoVisible) {
            return
        }
        infoVisible = shown
        if (shown) {
            layInfoController.fadeIn()
            horizontalProgressBar.fadeOut()
        } else {
            layInfoController.fadeOut()
            horizontalProgressBar.fadeIn()
        }
    }

    // Lets the enclosing RecyclerView stop or resume intercepting touches while seeking
    private fun requestParentDisallowInterceptTouchEvent(disallow: Boolean) {
        // Walks up the parents until it reaches a RecyclerView or the root; if there is no
        // RecyclerView ancestor, nothing is requested.
        var view: View = this
        while (view.parent is View && view !is RecyclerView) {
            view = view.parent as View
        }
        if (view is RecyclerView) {
            view.requestDisallowInterceptTouchEvent(disallow)
        }
    }

    fun showControls() {
    }

    /**
     * Cancels the pending hide and any pending click from the detector so neither fires after
     * detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(hideControlsRunnable)
        doubleClickDetector.cancel()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The swipe handler sees every event first; only an unhandled ACTION_UP counts as a click,
        // and the FrameLayout's handling is used as a fallback.
        var handled = videoGestureHelper.onTouchEvent(event, Orientation.PORTRAIT)
        if (!handled && event.actionMasked == MotionEvent.ACTION_UP) {
            doubleClickDetector.onClick()
        }
        if (handled || super.onTouchEvent(event)) {
            return true
        }
        return false
    }

    /**
     * Seeking starts by stopping parent interception so the list does not scroll mid-seek, and it
     * ends by committing with stopSeek(true) and restoring interception.
     */
    private inner class SwipeGestureListener(context: Context) : OrientationTouchHandler(context) {
        override fun onScrollStart(orientation: Int) {
            if (orientation == 2) {
                seekBarView.startSeek()
                requestParentDisallowInterceptTouchEvent(true)
            }
        }

        override fun onScroll(orientation: Int, delta: Float) {
            if (orientation == 2) {
                seekBarView.seekBy(delta)
            }
        }

        override fun onScrollEnd(orientation: Int) {
            if (orientation == 2) {
                seekBarView.stopSeek(true)
                requestParentDisallowInterceptTouchEvent(false)
            }
        }
    }

    /**
     * Placed after all property declarations, so the binding, listeners and runnable are
     * initialized before initViews uses them.
     */
    init {
        initViews()
    }

    companion object

}
