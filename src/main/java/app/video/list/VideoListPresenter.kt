/*
 * Coordinates a list player surface and a full player controller inside a PlayerHost, moving
 * playback between them with Anchor animations. release() must run first because it creates both
 * views, which the other callbacks read. Most callbacks return early while the full player reports
 * itself prepared. onPlayItemChanged animates from the list bounds to a window rectangle and fades
 * the backdrop, while onPlayFinished restores the list state and animates back.
 */
package app.video.list

import android.graphics.Color
import android.graphics.Rect
import anchor.Anchor
import app.feed2.VideoItem
import app.evronex.EvroNexWindow
import app.fullvideo.CloseListenerRegistry
import app.media.Services
import app.permission3.isAppPermissionEnabled
import app.util.AppContext
import player.PlayRequest
import player.PlayerCallback
import player.PlayerController
import player.PlayerHost
import player.PlayerSurface
import video.preview.MediaPreviewParam

class VideoListPresenter(
        private val root: PlayerHost,
        private val listFactory: () -> PlayerSurface,
        private val fullFactory: () -> PlayerController,
) : PlayerCallback {
    /**
     * Both are lateinit; reading either before release() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listView: PlayerSurface
    private lateinit var fullView: PlayerController
    /**
     * Set true by pauseAndHideList and false by restoreListView; reported through isAutoPlay().
     */
    private var fullscreen = false
    private var currentSize: MediaPreviewParam.Orientation? = null

    private val isFullPlayerShown get() = fullView.isPrepared()

    override fun getSelectedMode() = currentSize ?: MediaPreviewParam.Orientation.NORMAL

    fun setFullscreen(fullscreen: Boolean) {
        this.fullscreen = fullscreen
    }

    override fun onPlayFinished() {
        if (isFullPlayerShown) {
            return
        }
        if (listView.isReady()) {
            restoreListView()
            // When the animation ends, showFullPlayer hides the controller, re-enables the host
            // and mutes the list.
            val animator = Anchor().setOnEnd { showFullPlayer() }
            fullView.attachAnchor(animator, listView.getBounds())
        }
    }

    /**
     * Each call replaces both views with fresh instances from the factories, then sets backdrop
     * alpha and list volume to 0.
     */
    override fun release() {
        listView = listFactory()
        fullView = fullFactory()

        clearAlpha()
    }

    override fun requestResume(autoPlay: Boolean, emitter: (Boolean) -> Unit) {
        if (isFullPlayerShown) {
            return
        }
        listView.pause()
        emitter.invoke(true)
    }

    override fun isAutoPlay() = fullscreen

    fun setCurrentSize(currentSize: MediaPreviewParam.Orientation?) {
        this.currentSize = currentSize
    }

    override fun setProgress(mediable: VideoItem, second: Float) {
        if (isFullPlayerShown) {
            return
        }
        // Without the permission no play request is made and the host's context launches the
        // permission dialog; with it, playback goes through onPlayItemChanged in SMALL mode, so
        // the floating branch there applies.
        if (AppContext.app.isAppPermissionEnabled()) {
            val request = PlayRequest(mediable, second, MediaPreviewParam.Orientation.SMALL)
            onPlayItemChanged(request)
            Services.tracker.trackScreen("video_list_button")
        } else {
            Services.launcher.launch(root.getContext(), "show_window_permission_dialog", null)
        }
    }

    override fun switchMode(listParam: MediaPreviewParam,
                            autoScroll: Boolean,
                            onArrived: (() -> Unit) -> Unit) {
        val clear = ClearPlaybackAction()
        fun show() {
            applyWindowAlpha(1f)
            listView.setFullscreen(true)
            listView.dismiss()
        }

        // Close listeners are notified before the backdrop is made opaque and the list is
        // dismissed.
        clear()
        show()
    }

    override fun onPlayItemChanged(request: PlayRequest) {
        if (isFullPlayerShown) {
            return
        }
        setCurrentSize(request.mode)
        // Marks fullscreen true, so isAutoPlay() reports true until restoreListView runs.
        pauseAndHideList()
        fullView.bindMedia(request.mediable)

        val from = listView.getBounds()
        // SMALL is the floating mode: it fades the backdrop during the animation and skips
        // hideFull at the end.
        val isFloat = request.mode == MediaPreviewParam.Orientation.SMALL
        listView.setMuted(false)
        val to = EvroNexWindow.rectForMode(request.mode, request.position)
        val animator = Anchor()
                .setDuration(request.position)
                .setRect(from, to)
                .setFlags(int = false, ext = isFloat)
                .setOnEnd {
                    // The list is unmuted for the animation and muted again when it ends.
                    listView.setMuted(true)
                    if (!isFloat) {
                        hideFull(request.isAutoPlay)
                    }
                }

        // The backdrop alpha is 1 - value, so an update value of 0.25 gives 0.75.
        if (isFloat) {
            // Fade the backdrop out while the window shrinks
            animator.addUpdateListener { value ->
                applyWindowAlpha(1 - value)
            }
        }
        fullView.play(animator, request.mode)
    }

    private fun pauseAndHideList() {
        setFullscreen(true)
        root.hideLoading()
        root.setEnabled(false)
        listView.pause()
    }

    private fun applyWindowAlpha(alpha: Float) {
        // The fraction becomes the alpha byte of black, truncated: 0.5 gives 127 because toInt()
        // cuts 127.5; the same fraction is the list volume.
        root.setTabIndex(Color.argb((255 * alpha).toInt(), 0, 0, 0))
        listView.setVolume(alpha)
    }

    private fun clearAlpha() {
        applyWindowAlpha(0f)
    }

    private fun showFullPlayer() {
        fullView.hide()
        listView.setFullscreen(true)
        root.hideLoading()
        root.setEnabled(true)
        listView.setMuted(true)
    }

    private fun hideFull(autoPlay: Boolean) {
        applyWindowAlpha(0f)
        fullView.setControlsShown(true, autoPlay)
    }

    private fun restoreListView() {
        setCurrentSize(null)
        this.setFullscreen(false)
        applyWindowAlpha(1f)
        fullView.setControlsShown(false, false)
        listView.setMuted(false)
    }

    /**
     * A function object so switchMode can call it as clear(); each call notifies
     * CloseListenerRegistry.
     */
    private class ClearPlaybackAction : (() -> Unit) {
        override fun invoke() {
            CloseListenerRegistry.notifyClose()
        }
    }
}
