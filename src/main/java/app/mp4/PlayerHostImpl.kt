/*
 * Adapts VideoSurface onto a VideoPlayer built from the given Context. It keeps no state of its
 * own and forwards each call to the matching VideoPlayer method, so prepare maps to play and
 * setMuted maps to toggleMute.
 */
package app.mp4

import android.content.Context
import android.view.TextureView
import app.video2.VideoUrl

/**
 * 代理类VideoPlayer
 */
class PlayerHostImpl(host: Context) : VideoSurface {

    private val delegate: VideoPlayer = VideoPlayer(host)

    override fun setTextureView(view: TextureView?) {
        delegate.setVideoView(view)
    }

    override fun prepare(videoUrl: VideoUrl, videoListener: Listener) {
        delegate.play(videoUrl, videoListener)
    }

    override fun getPlayer(): PlaybackControls? {
        return delegate.getController()
    }

    override fun reset() {
        delegate.reset()
    }

    override fun release() {
        delegate.release()
    }

    override fun setMuted(muted: Boolean) {
        delegate.toggleMute(muted)
    }
}
