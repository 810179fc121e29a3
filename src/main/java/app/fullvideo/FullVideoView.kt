/*
 * Extends VideoView with aspect ratio, auto-play, mute and on-screen bounds.
 */
package app.fullvideo

import android.graphics.Rect

interface FullVideoView : VideoView {
    val w2hRatio: Float
    fun setAutoPlay(play: Boolean)
    fun setMute(mute: Boolean)
    val curRect: Rect
}
