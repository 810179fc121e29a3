/*
 * Operations a full-screen video host exposes: stepping through a message list, reporting position
 * and counts, setting the aspect ratio and starting playback through a context.
 */
package app.fullvideo

import android.content.Context
import video.preview.MediaPreviewParam

interface FullVideoContract {
    /**
     * @return true if fullscreen
     */
    fun isFullScreen(): Boolean

    fun exit()

    fun skip(view: VideoView, step: Int)
    val state: MediaPreviewParam
    val count: Int
    fun finish()
    fun canMoveBy(step: Int): Boolean
    fun dispose()
    fun setW2hRatio(ratio: Float)

    fun canPlay():Boolean
    fun play(context: Context)
    val content2: String
}
