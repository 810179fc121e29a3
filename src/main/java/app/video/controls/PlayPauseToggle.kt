/*
 * Drives one ImageView that shows a play or pause icon and swaps its click action with the mode.
 * Player callbacks go through onPlayerStateChanged and setPlaying, which choose a mode. updateIcon
 * then sets the drawable and replaces the click listener, so every call rebinds behaviour. The
 * subclass supplies the controller and reacts to onPlaybackToggled.
 */
package app.video.controls

import android.widget.ImageView
import app.mp4.PlaybackControls
import com.weltatix.jike.video.R

abstract class PlayPauseToggle(private val ivToggle: ImageView) {
    abstract fun onPlaybackToggled(play: Boolean)

    abstract fun getController(): PlaybackControls?

    private var playing = false

    /**
     * MODE_UNKNOWN and MODE_PLAY show the play drawable, and MODE_PAUSE shows pause. The listener
     * captures this call's mode. With a null controller a MODE_PAUSE click does nothing at all,
     * while MODE_UNKNOWN still calls onPlaybackToggled(true).
     */
    fun updateIcon(mode: Int) {
        ivToggle.setImageResource(
                if (mode == MODE_UNKNOWN || mode == MODE_PLAY)
                    R.drawable.ic_media_play_filled_t else R.drawable.ic_media_pause_filled_t)
        ivToggle.setOnClickListener {
            when (mode) {
                MODE_PLAY -> {
                    getController()?.reset()
                }
                MODE_PAUSE -> {
                    getController()?.apply {
                        setBufferSize(1)
                        onPlaybackToggled(false)
                    }
                }
                MODE_UNKNOWN -> {
                    getController()?.setSpeed(1)
                    onPlaybackToggled(true)
                }
            }
        }
    }

    private fun showPlay() {
        updateIcon(MODE_PLAY)
    }

    /**
     * State 4 forces play mode; every other state re-applies the stored playing flag.
     */
    fun onPlayerStateChanged(state: Int) {
        when (state) {
            4 -> showPlay()
            else -> setPlaying(playing)
        }
    }

    /**
     * Update state of the play/pause button
     */
    fun setPlaying(playing: Boolean) {
        this.playing = playing
        val controller = getController()
        // For clips over one second whose position has run past the duration (e.g. 5000 and 5100),
        // MODE_PLAY wins. Otherwise true maps to MODE_UNKNOWN and false to MODE_PAUSE.
        if (controller != null && controller.duration > 1000 && controller.currentPosition > controller.duration) {
            showPlay()
        } else {
            updateIcon(if (playing) MODE_UNKNOWN else MODE_PAUSE)
        }
    }

    companion object {
        private const val MODE_UNKNOWN = 0
        private const val MODE_PLAY = 2
        private const val MODE_PAUSE = 1
    }
}
