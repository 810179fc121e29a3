/*
 * Extends the platform media controller's player contract with Boolean-argument listeners for
 * playback events, plus lifecycle and playback-setting controls such as release, mute, speed and
 * looping.
 */
package app.mp4

import android.widget.MediaController

interface PlaybackControls : MediaController.MediaPlayerControl {
    fun setOnPreparedListener(callback: (Boolean) -> Unit)
    fun setOnCompletionListener(callback: (Boolean) -> Unit)
    fun setOnErrorListener(callback: (Boolean) -> Unit)
    fun setOnSeekListener(callback: (Boolean) -> Unit)

    fun reset()
    fun release()

    fun setMuted(mute: Boolean)
    fun setBufferSize(bufferSize: Int)
    fun setSpeed(speed: Int)
    fun setLooping(looping: Boolean)
}
