/*
 * Decides which inline FullVideoView gets the single shared player from VideoPresenterHolder.
 * tryPlay gives the player to a view only when nothing is current and the presenter is idle.
 * Otherwise it queues the view in pendingViews, and when the presenter is busy it registers this
 * object as its callback, so onChanged broadcasts through ListenerRegistry and views can try
 * again. updateView records visibility in activeViews and detaches the player when the current
 * view reports in. activate and clearActive track a separate auto-play view and its host; all
 * state lives in the instance returned by getInstance.
 */
package app.fullvideo

import android.content.Context
import app.events.ListenerRegistry
import app.feed2.VideoItem
import app.media.Services
import app.util.ContextUtils
import video.player.VideoPresenterHolder
import video.preview.ViewHostKey
import kotlin.math.min

class FullVideoFocusManager : VideoPresenterHolder.Callback {

    companion object FocusManagerHolder {
        private var instance: FullVideoFocusManager? = null
        /**
         * Creates the instance lazily on the first call and returns that same one afterwards.
         */
        fun getInstance(): FullVideoFocusManager {
            instance?.let {
                return it
            }
            return create()
        }

        private fun create(): FullVideoFocusManager {
            return FullVideoFocusManager().also { instance = it }
        }
    }

    override fun onChanged() {
        ListenerRegistry.notifyListeners(false)
    }

    private var current: ViewHostKey? = null
    var activeView: FullVideoView? = null
        private set
    private var activeHost: VideoItem? = null

    private var busy: Boolean = false
    /**
     * With clearHost false, activeHost is kept, so a later tryPlay for that host can adopt a new
     * view as the auto-play view.
     */
    fun clearActive(disableAutoPlayFirst: Boolean, clearHost: Boolean) {
        activeView?.takeIf { disableAutoPlayFirst }?.setAutoPlay(false)
        activeView = null
        if (clearHost) {
            activeHost = null
        }
    }

    private val activeViews = HashSet<FullVideoView>()
    private val pendingViews = HashSet<FullVideoView>()
    /**
     * Any call also takes the view out of pendingViews. If the view holds the player, the player
     * is detached and listeners are told so that another view can claim it.
     */
    fun updateView(videoView: FullVideoView, visible: Boolean): Boolean {
        pendingViews.remove(videoView)
        if (visible) {
            activeViews.add(videoView)
        } else {
            activeViews.remove(videoView)
        }
        if (current?.view == videoView) {
            current = null
            VideoPresenterHolder.instance.detachView(videoView)
            ListenerRegistry.notifyListeners(false)
        }
        return current?.view != videoView
    }

    fun isActive(videoView: VideoView): Boolean {
        return activeView == videoView
    }

    /**
     * True for the host bound to the current view, or for any host that Services.mediableCheck
     * accepts.
     */
    fun isHostPlaying(host: VideoItem): Boolean {
        return current?.host == host
                || Services.mediableCheck.isMediable(host)
    }

    // Returns true only when playback was started for this view.
    fun tryPlay(videoView: FullVideoView, host: VideoItem): Boolean {
        // busy is set for the whole body, so a nested call made while this method runs returns
        // false instead of re-entering.
        if (busy) {
            return false
        }
        var started = true
        busy = true
        // Re-adopts a view when its host matches the one saved by activate and the auto-play view
        // was cleared, for example by clearActive(false, false).
        if (host == activeHost && activeView == null) {
            activeView = videoView
            videoView.setAutoPlay(true)
        }
        // A view already recorded in activeViews is never started here.
        if (!activeViews.contains(videoView)) {
            if (current != null) {
                // Another view holds the player, so this one waits in the queue; if this view is
                // already current it is neither queued nor reported as started.
                if (current?.view != videoView) {
                    pendingViews.add(videoView)
                }
                started = false
            } else {
                val videoPresenter = VideoPresenterHolder.instance
                if (videoPresenter.isIdle) {
                    pendingViews.remove(videoView)
                    current = ViewHostKey(videoView, host)
                    // No wait is needed, so any earlier callback registration is dropped before
                    // playback.
                    videoPresenter.setListener(null)
                    videoPresenter.playMediable(host, videoView)
                } else {
                    // Registering the callback makes onChanged broadcast once the presenter
                    // changes, letting queued views retry.
                    videoPresenter.setListener(this)
                    pendingViews.add(videoView)
                    started = false
                }
            }
        } else {
            started = false
        }
        busy = false
        return started
    }

    /**
     * Takes at most the first 10 characters of the current host's content: "abc" stays "abc", and
     * a 25-character text is cut to 10; with no current view it returns "none".
     */
    fun getContentPreview(): String {
        return current?.let {
            val content: String = it.host.content
            content.substring(0, min(content.length, 10))
        } ?: "none"
    }

    fun activate(videoView: FullVideoView, host: VideoItem) {
        activeView?.setAutoPlay(false)
        videoView.setAutoPlay(true)
        activeView = videoView
        activeHost = host
    }

    /**
     * Matches each queued view by the Context of its TextureView, using
     * ContextUtils.isSameContext.
     */
    fun hasPendingIn(context: Context): Boolean {
        return pendingViews.any { ContextUtils.isSameContext(context, it.getTextureProvider().getTextureView().context) }
    }
}
