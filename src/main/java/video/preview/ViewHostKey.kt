/*
 * Pairs a video view with its host item as a key. The hash mixes the class name with the view's
 * hash, so keys sharing a view hash alike.
 */
package video.preview

import app.feed2.VideoItem
import app.fullvideo.FullVideoView

/**
 * 只按 view 实例判断相等
 */
class ViewHostKey(val view: FullVideoView, val host: VideoItem) {
    override fun equals(other: Any?): Boolean {
        return other is ViewHostKey && view === other.view
    }

    override fun hashCode(): Int {
        return ViewHostKey::class.java.simpleName.hashCode() + view.hashCode()
    }
}
