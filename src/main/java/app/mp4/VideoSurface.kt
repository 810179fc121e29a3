/*
 * Prepares a VideoUrl with a Listener, draws into an optional TextureView, and exposes nullable
 * PlaybackControls.
 */
package app.mp4

import android.view.TextureView
import app.video2.VideoUrl

interface VideoSurface {

    fun prepare(videoUrl: VideoUrl, listener: Listener)
    fun reset()
    fun release()

    fun getPlayer(): PlaybackControls?
    fun setTextureView(textureView: TextureView?)
    fun setMuted(muted: Boolean)
}
