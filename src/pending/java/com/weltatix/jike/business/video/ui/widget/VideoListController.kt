/*
 * Overlays a video list item with controls: a play toggle, a replay layer, a seek bar, a title and
 * content area, action buttons and a thin progress bar that appears while the controls are hidden.
 * initView inflates the layout, binds the views and builds each presenter as an anonymous subclass
 * that reads the current player through this view. The host then attaches a player with
 * setVideoController, binds a message with setMessage, reports states through setPlayState, and
 * calls reset to detach the player's listeners. Touches go first to the gesture helper, whose
 * state-2 drags drive the seek bar; unhandled ACTION_UP events become single or double clicks. The
 * shared controlsVisible flag decides which of the info layer and the thin bar is faded in.
 */
package com.weltatix.jike.business.video.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.analytics.track
import com.weltatix.jike.business.feed.binder.FeedCardBinder
import com.weltatix.jike.business.feed.ui.card.CardViewHolder
import com.weltatix.jike.business.feed.ui.card.data.MessageCardData
import com.weltatix.jike.business.user.UserSliceBuilder
import com.weltatix.jike.core.da.view.DaImageView
import com.weltatix.jike.core.util.DrawableUtils
import com.weltatix.jike.core.util.Orientation
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.colorOf
import com.weltatix.jike.ktx.common.setProgressAnimated
import com.weltatix.jike.ktx.common.setSize
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.ui.image.AvatarLoader
import com.weltatix.jike.ui.image.AvatarOptions
import com.weltatix.jike.video.VideoManager
import com.weltatix.jike.video.gesture.DoubleClickDetector
import com.weltatix.jike.video.gesture.VideoGestureHelper
import com.weltatix.jike.video.stats.VideoStats
import com.weltatix.jike.video.ui.widget.ProgressCalculator
import com.weltatix.jike.video.ui.widget.ReplayCallback
import com.weltatix.jike.video.ui.widget.ReplayPresenter
import com.weltatix.jike.video.ui.widget.SeekBarPresenter
import com.weltatix.jike.video.ui.widget.TogglePresenter
import com.weltatix.jike.videoplayer.VideoPlayer
import com.weltatix.jike.view.widget.action.ActionLayoutStub
import com.weltatix.jike.view.widget.span.ContentSpanBuilder
import com.weltatix.jike.view.widget.fadeIn
import com.weltatix.jike.view.widget.fadeOut
import com.weltatix.jike.widget.view.ViewStyler
import com.weltatix.jike.widget.view.slicetext.SliceTextTouchListener
import io.belvinor.android.widget.slicetext.SliceTextView
import io.reactivex.Observable
import org.jetbrains.anko.dip

class VideoListController @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Last value passed to setPlayState, set back to 0 by reset; compared with 3 in setPlayState
     * and ensurePlaying.
     */
    private var playState = 0
    /**
     * Invoked by the toggle when no player is attached yet, so the host can start playback on
     * demand.
     */
    var playBlock: (() -> Unit)? = null
    /**
     * Null until setVideoController and again after reset; presenters read it at call time, so
     * they always use the current player.
     */
    private var player: VideoPlayer? = null
    /**
     * Guards updateControlsVisibility so the fade animations run only when visibility actually
     * changes.
     */
    private var controlsVisible = false
    /**
     * Last message passed to setMessage; used for tracking, the external-video checks and the
     * share prompt.
     */
    private var message: Message? = null
    private lateinit var progressCalculator: ProgressCalculator
    private lateinit var seekBarPresenter: SeekBarPresenter
    private lateinit var videoGestureHelper: VideoGestureHelper
    private lateinit var doubleClickDetector: DoubleClickDetector
    private lateinit var togglePresenter: TogglePresenter
    private lateinit var replayPresenter: ReplayPresenter
    private lateinit var actionPresenter: VideoListActionPresenter

    @BindView(R.id.iv_back)
    internal lateinit var ivBack: View
    @BindView(R.id.lay_seek)
    internal lateinit var laySeek: View
    @BindView(R.id.lay_info_controller)
    internal lateinit var layInfoController: View
    @BindView(R.id.lay_center_controller)
    internal lateinit var layCenterController: View
    @BindView(R.id.lay_replay)
    internal lateinit var layReplay: View
    @BindView(R.id.lay_top)
    internal lateinit var layTop: View
    @BindView(R.id.lay_title)
    internal lateinit var layTitle: View
    @BindView(R.id.iv_open_small)
    internal lateinit var ivOpenSmall: View

    @BindView(R.id.iv_pic)
    internal lateinit var ivPic: DaImageView

    @BindView(R.id.tv_content)
    internal lateinit var tvContent: TextView

    @BindView(R.id.stv_title)
    internal lateinit var stvTitle: SliceTextView

    @BindView(R.id.lay_action)
    internal lateinit var layAction: ActionLayoutStub

    @BindView(R.id.tv_subtitle)
    internal lateinit var tvSubtitle: TextView

    @BindView(R.id.progressbar_horizontal)
    internal lateinit var horizontalProgressBar: ProgressBar

    @BindView(R.id.progressbar_loading)
    internal lateinit var loadingProgressBar: ProgressBar

    @BindView(R.id.lay_load_slow)
    internal lateinit var layLoadSlow: View

    @BindView(R.id.tv_error)
    internal lateinit var tvError: TextView

    @BindView(R.id.tv_error_button)
    internal lateinit var tvErrorButton: TextView

    init {
        initView()
    }

    private fun initView() {
        // Inflating before the edit-mode return lets the layout preview render, while the
        // runtime-only setup below is skipped.
        View.inflate(context, R.layout.layout_video_list_controller, this)
        if (isInEditMode) {
            return
        }

        ButterKnife.bind(this)
        // Top padding equal to the status bar height keeps the top bar below the status bar.
        layTop.setPadding(0, ScreenUtil.getStatusBarHeight(), 0, 0)
        // A max of 1000 gives 0.1% resolution; onProgress scales the play position onto this
        // range.
        horizontalProgressBar.max = 1000
        horizontalProgressBar.progressDrawable = DrawableUtils.tint(
                context, R.drawable.progressbar_horizontal_video, context.colorOf(R.color.white_ar50))
        isClickable = true

        ViewStyler.background(R.color.blue).applyTo(tvErrorButton)

        togglePresenter = object : TogglePresenter(findViewById<View>(R.id.iv_toggle) as ImageView) {
            override fun getPlayer() = this@VideoListController.player

            // With no player, playBlock runs first so the host can create one; playing then calls
            // ensurePlaying, while pausing shows the controls.
            override fun onToggle(playing: Boolean) {
                if (player == null) {
                    playBlock?.invoke()
                }
                if (playing) {
                    ensurePlaying()
                } else {
                    setControlsVisible(true)
                }
            }
        }

        replayPresenter = object : ReplayPresenter(layReplay, loadingProgressBar) {
            // Restarts the existing player, which does nothing if none is attached, and records a
            // replay event for the message.
            override fun replay() {
                player?.play()
                message.track("replay_video")
            }

            // Dims the whole controller with a translucent black while the replay layer is showing
            // and clears it otherwise.
            override fun updateBackground(show: Boolean) {
                this@VideoListController.setBackgroundResource(if (show) R.color.black_ar20 else R.color.transparent)
            }
        }

        seekBarPresenter = object : SeekBarPresenter(laySeek) {
            override fun getDuration(): Long = player?.duration ?: 0

            // position is scaled by the player's duration, e.g. 0.25 of a 60000 duration seeks to
            // 15000; nothing happens without a player.
            override fun seekTo(position: Float) {
                player?.let {
                    it.seekTo((it.duration * position).toInt())
                }
            }

            // Only the start of tracking shows the controls; the end of tracking leaves them as
            // they are.
            override fun onTrackingChanged(tracking: Boolean) {
                if (tracking) {
                    setControlsVisible(true)
                }
            }


        }

        videoGestureHelper = object : VideoGestureHelper(context) {
            // Only state 2 is forwarded; on start the enclosing RecyclerView is told not to
            // intercept, so the drag stays with this view until onGestureEnd releases it.
            override fun onStateChanged(state: Int) {
                if (state == 2) {
                    seekBarPresenter.onGestureStart()
                    requestDisallowIntercept(true)
                }
            }

            override fun onGestureProgress(state: Int, progress: Float) {
                if (state == 2) {
                    seekBarPresenter.onGestureProgress(progress)
                }
            }

            override fun onGestureEnd(state: Int) {
                if (state == 2) {
                    seekBarPresenter.onGestureEnd(true)
                    requestDisallowIntercept(false)
                }
            }
        }

        progressCalculator = object : ProgressCalculator() {
            override fun getPlayer(): VideoPlayer? = this@VideoListController.player

            override fun onProgress(duration: Long, position: Long, bufferedPosition: Long) {
                seekBarPresenter.update(duration, position, bufferedPosition)

                // Scales position onto max 1000 with a 100 animation duration, e.g. 30000 of 60000
                // gives 500.
                horizontalProgressBar.setProgressAnimated((horizontalProgressBar.max * position / duration).toInt(), 100)

                // Prompt sharing once a well-liked video has been mostly watched
                if (message != null && message!!.likeCount >= 50 && duration > 0) {
                    if (position.toFloat() / duration >= .66f) {
                        actionPresenter.setSharing(true)
                    }
                }
            }

            // Timer callbacks are scheduled on this view, so removing them here and in
            // onDetachedFromWindow uses the same queue.
            override fun removeCallbacks(runnable: Runnable) {
                this@VideoListController.removeCallbacks(runnable)
            }

            override fun postDelayed(runnable: Runnable, delay: Long) {
                this@VideoListController.postDelayed(runnable, delay)
            }
        }

        doubleClickDetector = object : DoubleClickDetector() {
            // Flips the controls, and calls ensurePlaying only when they are being shown.
            override fun onSingleClick() {
                val visible = !controlsVisible
                setControlsVisible(visible)
                if (visible) {
                    ensurePlaying()
                }
            }

            override fun onDoubleClick() {
                // Toggles playback through VideoManager with whatever player is attached, which
                // may be null.
                VideoManager.togglePlayback(player)
            }

        }

        actionPresenter = VideoListActionPresenter(layAction)

        // Starts in the reset state: no player, error layer hidden, state 0.
        reset()
    }

    fun setReplayCallback(replayCallback: ReplayCallback) {
        // Delegation forwards every callback method to the given one, except isReplayEnabled,
        // which always returns true.
        replayPresenter.setCallback(object : ReplayCallback by replayCallback {
            override fun isReplayEnabled() = true
        })
    }

    private fun requestDisallowIntercept(disallow: Boolean) {
        // Walks up the parents until it reaches a RecyclerView or a view whose parent is not a
        // View; the request is sent only if a RecyclerView was found, so outside a list this does
        // nothing.
        var parent = this as View
        while (true) {
            if (parent.parent is View && parent !is RecyclerView) {
                parent = parent.parent as View
                continue
            }
            break
        }
        if (parent is RecyclerView) {
            parent.requestDisallowInterceptTouchEvent(disallow)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The gesture helper gets the first chance at every event, always in portrait orientation.
        val handled = videoGestureHelper.onTouch(event, Orientation.PORTRAIT)
        // Clicks count only on an ACTION_UP the gesture helper did not consume, so a seek drag
        // does not also toggle the controls.
        if (!handled && event.actionMasked == MotionEvent.ACTION_UP) {
            doubleClickDetector.onClick()
        }
        // Because isClickable is true, the FrameLayout fallback consumes the event, so the
        // following events of the gesture keep arriving here.
        return handled || super.onTouchEvent(event)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels any pending hide and releases the click detector so neither acts on a detached
        // view.
        removeCallbacks(hideControlsTask)
        doubleClickDetector.release()
    }

    fun backClicks(): Observable<Any> = RxView.clicks(ivBack)

    fun openSmallClicks(): Observable<Any> = RxView.clicks(ivOpenSmall)

    /**
     * This view is looked up on each call instead of being bound as a field.
     */
    fun switchOrientationClicks(): Observable<Any> = RxView.clicks(findViewById<View>(R.id.iv_switch_orientation))

    fun <T : Message?> setActionViewHolder(vh: CardViewHolder<T>) {
        actionPresenter.bindCard(vh)
    }

    fun setMessage(message: Message) {
        actionPresenter.bindCollectState(message)
        val originalPost = "ORIGINAL_POST" == message.type
        // The image is sized to (picSize + 10, picSize) dip, e.g. 54 by 44 for an original post
        // and 42 by 32 otherwise.
        val picSize = if (originalPost) 44 else 32
        ivPic.setSize(context.dip(picSize + 10), context.dip(picSize))
        if (originalPost) {
            // An ORIGINAL_POST message is cast to UgcMessage; any other class of message with that
            // type throws ClassCastException.
            val user = (message as UgcMessage).user
            AvatarLoader.load(user, ivPic, AvatarOptions.builder().circle().build())
            // Stores layTitle on the title view under the slice_text_root_view key before the user
            // slices are set.
            stvTitle.setTag(R.id.slice_text_root_view, layTitle)
            stvTitle.setSlices(UserSliceBuilder(user).build(stvTitle))
            RxView.clicks(layTitle).subscribe {
                Navigator.openUser(context, user)
            }
        } else {
            FeedCardBinder.bind(ivPic, stvTitle, message)
            RxView.clicks(layTitle).subscribe {
                Navigator.openTopic(context, message.topic)
                message.track("view_topic")
            }
        }
        tvSubtitle.text = message.createdAt.toDisplayString()

        // The block runs only when visibleIf returns the view, so empty content skips setting the
        // text, the touch listener and the click handler.
        tvContent.visibleIf { message.content.isNotEmpty() }?.let { view ->
            view.text = ContentSpanBuilder.build(message, view.context.colorOf(R.color.jike_dark_blue))
            view.setOnTouchListener(SliceTextTouchListener())
            RxView.clicks(view).subscribe {
                Navigator.openComment(view.context, message)
                // The comment-view event carries the message's like count.
                message.track("view_comment", "content_liked_count", message.likeCount)
            }
        }

        layAction.data = MessageCardData(message)
        // The error button opens external videos outside the app and otherwise asks VideoStats to
        // resume.
        RxView.clicks(tvErrorButton).subscribe {
            if (VideoManager.isExternalVideo(message)) {
                VideoManager.openExternalVideo(context, message)
            } else {
                VideoStats.get().tryResume()
            }
        }

        // Controls are forced visible only when the message changes, so rebinding the same message
        // leaves their visibility alone.
        if (this.message != message) {
            this.message = message
            if (!controlsVisible) {
                setControlsVisible(true)
            }
        }
    }

    fun setPlayState(playState: Int) {
        this.playState = playState
        // The replay presenter sees the state first, then visibility is chosen (state 3 calls
        // ensurePlaying, any other shows the controls), then the toggle and progress calculator
        // are updated.
        replayPresenter.setPlayState(playState)

        if (playState == 3) {
            ensurePlaying()
        } else {
            setControlsVisible(true)
        }

        togglePresenter.setPlayState(playState)
        progressCalculator.setPlayState(playState)
    }

    fun setProgressEnabled(enable: Boolean) {
        progressCalculator.setEnabled(enable)
    }

    fun setVideoController(controller: VideoPlayer) {
        // The listener fields are the same instances that reset later removes, and the toggle
        // starts visible only when the player is not already playing.
        player = controller

        controller.addPlayingListener(playingListener)
        controller.addPausedListener(pausedListener)

        togglePresenter.setVisible(!controller.isPlaying)
    }

    /**
     * Both listeners show the toggle when their flag is false and hide it when it is true.
     */
    private val playingListener: (Boolean) -> Unit = {
        togglePresenter.setVisible(!it)
    }

    private val pausedListener: (Boolean) -> Unit = {
        togglePresenter.setVisible(!it)
    }

    fun reset() {
        // Unregisters the listeners from the current player before dropping it; progress is not
        // touched here, which resetProgress handles separately.
        player?.let {
            it.removePlayingListener(playingListener)
            it.removePausedListener(pausedListener)
            player = null
        }
        replayPresenter.reset()
        // A null error hides the error layer and shows the center controls again.
        showError(null)

        playState = 0
    }

    fun resetProgress() {
        // Shows the toggle, resets the seek bar and empties the thin progress bar.
        togglePresenter.setVisible(true)
        seekBarPresenter.reset()
        horizontalProgressBar.progress = 0
    }

    fun setControlsVisible(visible: Boolean) {
        // Showing cancels any pending hide task; hiding applies at once.
        if (visible) {
            removeCallbacks(hideControlsTask)
        }
        updateControlsVisibility(visible)
    }

    private val hideControlsTask = Runnable {
        updateControlsVisibility(false)
    }

    fun ensurePlaying() {
        if (playState != 3) {
            return
        }
    }

    private fun updateControlsVisibility(visible: Boolean) {
        if (visible == controlsVisible) {
            return
        }

        // Flag is stored before the fades start, so a repeated call with the same value returns
        // early.
        controlsVisible = visible

        // The thin progress bar is only shown while the controls are hidden
        if (visible) {
            fadeIn(layInfoController)
            fadeOut(horizontalProgressBar)
        } else {
            fadeOut(layInfoController)
            fadeIn(horizontalProgressBar)
        }
    }

    fun showError(error: String?) {
        // Null or empty text hides the error layer and shows the center controls; otherwise the
        // message is shown and the button label depends on whether the current message is an
        // external video.
        val showError = !TextUtils.isEmpty(error)
        layLoadSlow.visibility = if (showError) View.VISIBLE else View.GONE
        layCenterController.visibility = if (showError) View.GONE else View.VISIBLE
        if (showError) {
            tvError.text = error
            tvErrorButton.text = if (VideoManager.isExternalVideo(message)) "前往外链观看" else "点击重试"
        }
    }

    fun refreshActions() {
        // Resets the action presenter's state.
        actionPresenter.reset()
    }

    companion object
}
