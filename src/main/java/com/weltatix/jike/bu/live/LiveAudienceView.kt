/*
 * A full-screen live stream viewer that places a video surface, a "host is away" message and a
 * loading layout inside a rounded room container, then shows or hides them according to the view
 * model's state. The view model comes from a store owned by this view, so it exists only after
 * attachment. On attach, observers are registered and the surface is handed over. On detach, the
 * view model is released and the store is cleared. pause, resume and release are ignored while the
 * view is detached.
 */
package com.weltatix.jike.bu.live

import ak.LayoutLiveAudienceBinding
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.page.TrackBuilder
import app.util.observeWhenAttached
import bt.DensityUtils
import com.weltatix.jike.bu.live.widget.LiveMessageView
import com.weltatix.jike.bu.live.widget.LiveRoomContainer
import vd.LiveLogger
import xd.LiveAudienceState
import xd.LiveAudienceStatus
import xd.LiveAudienceViewModel

/**
 * 直播间观看者
 */
@SuppressLint("ViewConstructor")
class LiveAudienceView(
    context: Context,
    liveId: String,
    onExit: () -> Unit,
) : FrameLayout(context) {

    /**
     * Assigned in onAttachedToWindow; getViewModel's !! throws if it is read before the first
     * attachment.
     */
    private var viewModel: LiveAudienceViewModel? = null

    /**
     * This store belongs to the view itself. Clearing it on detach drops the view model, so the
     * next attach builds a new one through the factory with the same liveId.
     */
    private val store = ViewModelStore()
    private val viewModelProvider = ViewModelProvider(store, LiveAudienceViewModel.Factory(liveId))

    private val roomContainer = LiveRoomContainer(context)

    private val textureView = TextureView(context)

    /**
     * Shown only in the PAUSED status. Its size is 128 dp converted to pixels.
     */
    private val messageView = LiveMessageView.create(
        context,
        DensityUtils.dpToPx(context, 128),
    ).apply {
        emoji = "😝"
        message = "主播暂时离开，请稍等片刻"
    }

    /**
     * Its visibility is set from state.isLoadingVisible on every state change, whatever the
     * status.
     */
    private val loadingView = LayoutLiveAudienceBinding.inflate(LayoutInflater.from(context)).root

    init {
        addView(roomContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // The container must already be added before it receives the three children. The stop
        // button calls onExit.
        roomContainer.setupRoundedView(textureView, messageView, loadingView)
        roomContainer.setOnStopListener(onExit)
    }

    private fun getViewModel(): LiveAudienceViewModel {
        return viewModel!!
    }

    fun pause() {
        if (!isAttachedToWindow) return
        getViewModel().pause()
    }

    /**
     * The background is reset before the view model is released.
     */
    fun release() {
        if (!isAttachedToWindow) return
        roomContainer.resetBackground()
        getViewModel().release()
    }

    fun resume() {
        if (!isAttachedToWindow) return
        getViewModel().resume()
    }

    fun isRoomVisible(): Boolean {
        return roomContainer.isUsersShowing()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel = viewModelProvider.get(LiveAudienceViewModel::class.java)

        // Mapping to status and applying distinctUntilChanged logs only real status changes. For
        // example, STREAMING followed by STREAMING with a different isPlaying logs nothing, while
        // onStateChanged still runs for both.
        getViewModel()
            .state()
            .map { it.status }
            .distinctUntilChanged()
            .observeWhenAttached(this) { logState(it) }
        getViewModel().state().observeWhenAttached(this) { onStateChanged(this, it) }
        roomContainer.bindDebugLogs(getViewModel().player().debugLogs())
        // Handed over on every attach, because each attach may create a new view model.
        getViewModel().setTextureView(textureView)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The release runs before store.clear(), while this view still holds the instance.
        viewModel?.release()
        store.clear()
    }

    companion object {
        private fun logState(status: LiveAudienceStatus) {
            LiveLogger.get().log("live audience state => $status")
        }

        private fun onStateChanged(view: LiveAudienceView, state: LiveAudienceState) {
            // Animations are not reset on FINISH, so a close animation that is already running is
            // not cut short by a repeated FINISH state.
            if (state.status != LiveAudienceStatus.FINISH) {
                view.roomContainer.resetAnimations()
            }

            when (state.status) {
                LiveAudienceStatus.IDLE,
                LiveAudienceStatus.PREPARE -> {
                    view.textureView.visibility = View.GONE
                    view.messageView.visibility = View.GONE
                    view.roomContainer.error.visibility = View.GONE
                    view.roomContainer.removeChatView()
                }
                LiveAudienceStatus.STREAMING -> {
                    view.textureView.visibility = View.VISIBLE
                    view.messageView.visibility = View.GONE
                    view.roomContainer.error.visibility = View.GONE
                    // The room must be non-null in STREAMING and PAUSED, or !! throws.
                    view.roomContainer.addChatView(state.room!!)

                    // Tracked on every STREAMING emission, not only on the first one.
                    TrackBuilder.createFromContext(view.context).trackScreenView()
                }
                LiveAudienceStatus.PAUSED -> {
                    view.textureView.visibility = View.GONE
                    view.messageView.visibility = View.VISIBLE
                    view.roomContainer.error.visibility = View.GONE
                    view.roomContainer.addChatView(state.room!!)
                }
                LiveAudienceStatus.FINISH -> {
                    val room = state.room!!
                    // The surface and message are hidden only when the close animation calls back,
                    // so the last frame stays visible while it plays.
                    view.roomContainer.playCloseAnimation(room) {
                        view.textureView.visibility = View.GONE
                        view.messageView.visibility = View.GONE
                    }
                }
                LiveAudienceStatus.ERROR -> {
                    view.textureView.visibility = View.GONE
                    view.messageView.visibility = View.GONE
                    view.roomContainer.error.visibility = View.VISIBLE
                    view.roomContainer.error.message = state.errorMessage
                    view.roomContainer.removeChatView()
                }
            }
            // The stop button is hidden only in FINISH.
            view.roomContainer.setStopVisible(state.status != LiveAudienceStatus.FINISH)

            // Runs for every status, so IDLE, PREPARE and ERROR may pass a null room.
            view.roomContainer.bindRoom(state.room, state.isPlaying)
            view.loadingView.visibility = if (state.isLoadingVisible) View.VISIBLE else View.GONE
        }
    }
}
