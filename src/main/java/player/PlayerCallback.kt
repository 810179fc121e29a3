/*
 * Declares the callbacks a player uses for progress reports, mode switches that hand back a
 * completion function, resume requests, finish and item-change notices, and release.
 */
package player

import app.feed2.VideoItem
import video.preview.MediaPreviewParam

interface PlayerCallback : PlayerLifecycle {

    fun setProgress(mediable: VideoItem, position: Float)

    fun switchMode(config: MediaPreviewParam, isForward: Boolean, callback: (complete: () -> Unit) -> Unit)

    fun getSelectedMode(): MediaPreviewParam.Orientation?

    fun requestResume(b: Boolean, onResume: (Boolean) -> Unit)

    fun onPlayFinished()

    fun isAutoPlay(): Boolean

    fun onPlayItemChanged(request: PlayRequest)
}
