/*
 * Drives a FullVideoLayout placed in container over model.messages, keeping currentIndex and
 * playing the selected item through the shared VideoPresenterHolder. release must run first: it
 * creates the list and manager that skip and finish use and adds the layout to the container. The
 * container's visibility serves as the gate: bindMedia shows it, hide hides it, and canPlay2 reads
 * it before pause and key events are passed to the layout.
 */
package app.fullvideo

import android.content.Context
import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import app.feed2.VideoItem
import app.logging.LogForest
import app.media.VideoUtils
import com.weltatix.jike.video.ui.widget.FullVideoLayout
import player.MessageFeed
import player.PlayerCallback
import player.PlayerController
import player.PlayerHost
import player.PlayerSurface
import anchor.Anchor
import video.player.VideoPresenterHolder
import video.preview.MediaPreviewParam

class FullVideoPresenter(
    private val container: ViewGroup,
    private val model: MessageFeed,
    private val listFactory: () -> PlayerSurface,
    private val managerFactory: () -> PlayerCallback,
    private val root: PlayerHost
) : PlayerController, FullVideoContract {
    private lateinit var list: PlayerSurface
    private lateinit var manager: PlayerCallback
    private val layout: FullVideoLayout = FullVideoLayout(container.context)
    private var currentIndex = 0

    /**
     * Default width-to-height ratio, about 1.78, until play or setW2hRatio replaces it.
     */
    private var w2hRatio = 16 / 9f
    private var fullScreen = false

    /**
     * Null for an index outside the list; an element that is not a VideoItem makes the cast throw.
     */
    private val currentVideo
        get() = model.messages.getOrNull(currentIndex) as VideoItem?

    private fun addToContainer() {
        layout.setFullHost(this)
        // The layout is added while the container is hidden; it first becomes visible in
        // bindMedia.
        container.addView(layout)
        container.visibility = View.INVISIBLE
    }

    private fun playCurrent() {
        currentVideo?.let {
            VideoPresenterHolder.instance.playMediable(it, layout)
        } ?: LogForest.error("FullVideoPresenter.play() getCurrent() == null! data size: ${model.messages.size}, index: $currentIndex")
    }

    override fun setControlsShown(autoPlay: Boolean, manual: Boolean) =
        layout.setPlayingState(autoPlay, manual)

    override fun isPrepared(): Boolean =
        layout.isSwitching

    override fun isFullScreen(): Boolean =
        fullScreen

    override fun exit() =
        root.showLoading()

    /**
     * Plays first, then moves the list to the new index. With 3 messages at index 2, step 1 gives
     * 3, which is not below 3, so nothing changes.
     */
    override fun skip(view: VideoView, step: Int) {
        if (canMoveBy(step)) {
            currentIndex += step
            playCurrent()
            list.setIndex(currentIndex)
        }
    }

    /**
     * Builds a new snapshot on each read from the current index and ratio.
     */
    override val state: MediaPreviewParam
        get() = MediaPreviewParam(model.messages).apply {
            index = currentIndex
            aspectRatio = currentW2hRatio()
        }

    override fun reset() {
        layout.stopGesture()
    }

    override fun release() {
        // Both factories are called on every release, so each call replaces the list and manager
        // and adds the layout again.
        list = listFactory()
        manager = managerFactory()
        addToContainer()
    }

    fun currentW2hRatio(): Float = w2hRatio

    override fun pause() {
        if (canPlay2()) {
            layout.onHostPause()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        canPlay2() && layout.dispatchKeyEvent(event)

    override fun canPlay2(): Boolean =
        container.visibility == View.VISIBLE

    /**
     * Detaches the layout from the shared player before hiding, so the player no longer draws into
     * it.
     */
    override fun hide() {
        VideoPresenterHolder.instance.detachView(layout)
        container.visibility = View.INVISIBLE
        layout.hideControls()
    }

    override fun finish() =
        manager.onPlayFinished()

    override val count: Int
        get() = model.unreadCount

    /**
     * The index after the step must stay within 0 until the list size; with 5 messages at index 0,
     * step -1 gives -1 and is refused.
     */
    override fun canMoveBy(step: Int): Boolean {
        val nextIndex = currentIndex + step
        return nextIndex >= 0 && nextIndex < model.messages.size
    }

    override fun dispose() {}

    override fun setW2hRatio(ratio: Float) {
        w2hRatio = ratio
    }

    override fun bindMedia(mediable: VideoItem) {
        // indexOf gives -1 for an unknown item; currentVideo is then null and playCurrent only logs.
        currentIndex = model.messages.indexOf(mediable)
        container.visibility = View.VISIBLE
        playCurrent()
    }

    /**
     * Resumes the layout as a side effect, then reports whether the container is visible.
     */
    override fun isLoading(): Boolean {
        layout.onHostResume()
        return canPlay2()
    }

    override fun attachAnchor(builder: Anchor, targetRect: Rect) {
        layout.openFromPortrait(builder, targetRect)
    }

    /**
     * The anchor's ratio becomes the current one, and landscape mode marks the presenter as full
     * screen.
     */
    override fun play(builder: Anchor, mode: MediaPreviewParam.Orientation) {
        setW2hRatio(builder.w2hRatio)
        fullScreen = mode.isLandscape
        layout.openWithMode(builder, mode)
    }

    override fun canPlay(): Boolean = VideoUtils.isVideoMessage(currentVideo)

    /**
     * Video messages are opened as a link through VideoUtils; any other item reattaches the shared
     * player's view. Nothing happens when there is no current item.
     */
    override fun play(context: Context) {
        currentVideo?.let {
            if (VideoUtils.isVideoMessage(it)) {
                VideoUtils.openLink(context, it)
            } else {
                VideoPresenterHolder.instance.reattachView()
            }
        }
    }

    /**
     * Content of the next message, or "" on the last one: with 5 messages at index 4 the result is
     * "".
     */
    override val content2: String
        get() = if (canMoveBy(1)) model.messages[currentIndex + 1].content else ""
}
