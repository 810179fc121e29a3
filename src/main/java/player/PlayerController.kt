/*
 * Declares playback control. A VideoItem is bound, attached to an Anchor with its screen rect,
 * then played in a chosen orientation. The interface also covers pausing, hiding, resetting,
 * showing controls, forwarding key events, and reporting whether the player is prepared, loading
 * or full-screen.
 */
package player

import android.graphics.Rect
import android.view.KeyEvent
import anchor.Anchor
import app.feed2.VideoItem
import video.preview.MediaPreviewParam

interface PlayerController : PlayerLifecycle {

    fun setControlsShown(show: Boolean, force: Boolean)

    fun isPrepared(): Boolean

    /** Whether the player is in full-screen mode (the same flag FullVideoContract reports). */
    fun isFullScreen(): Boolean

    fun reset()

    fun canPlay2(): Boolean

    fun dispatchKeyEvent(event: KeyEvent): Boolean

    fun hide()

    fun bindMedia(mediable: VideoItem)

    fun isLoading(): Boolean

    fun attachAnchor(anchor: Anchor, anchorRect: Rect)

    fun pause()

    fun play(anchor: Anchor, mode: MediaPreviewParam.Orientation)

}
