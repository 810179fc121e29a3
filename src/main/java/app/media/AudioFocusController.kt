/*
 * Controls the music stream's volume and audio focus through the system AudioManager. Volume is
 * read as a fraction of the stream maximum, and setProgress moves toward a target in single steps
 * through setFocused. Each focus listener is wrapped in an adapter kept in a map. The same adapter
 * requests focus and later abandons it. On focus changes the adapter notifies the listener and
 * calls setFocusable on ServiceLocator.audio.
 */
package app.media

import android.content.Context
import android.media.AudioManager
import app.bridge.api.ProgressControl
import app.bridge.api.ProgressControl.FocusChangedListener
import app.logging.LogForest
import app.services.ServiceLocator
import app.util.AppContext

class AudioFocusController : ProgressControl {
    /**
     * True while the volume stands halved by setFocusable(false); setFocusable(true) doubles it
     * only in this state.
     */
    private var ducked = false
    private val audioManager = AppContext.app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    /**
     * Repeat adds of a listener reuse its stored adapter instead of creating a second one.
     */
    private val listeners = HashMap<FocusChangedListener, FocusListenerAdapter>()
    override fun getProgress(): Float =
        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / maxVolume

    override fun addFocusListener(focusChangedListener: FocusChangedListener) {
        val adapter = listeners[focusChangedListener] ?: FocusListenerAdapter(focusChangedListener).also {
            listeners[focusChangedListener] = it
        }
        audioManager.run {
            requestAudioFocus(adapter, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        }
    }

    override fun setFocusable(focusable: Boolean) {
        if (ducked || !focusable) {
            ducked = !focusable
            val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            // Integer halving and doubling: volume 8 drops to 4 and comes back to 8.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, if (focusable) volume * 2 else volume / 2, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE)
        }
    }

    override fun setProgress(target: Float, increase: Boolean) {
        var diff = getProgress()
        // Step the volume until it passes the target or stops changing.
        if (increase && diff < target) {
            while (true) {
                setFocused(true)
                val next = getProgress()
                // Stops when a step leaves the volume unchanged (at the stream limit or when
                // adjustment fails) or once the target is reached; e.g. max 15, volume 3, target
                // 0.5 steps up to 8 (0.53).
                if (next == diff || !(next < target)) return
                diff = next
            }
        } else if (!increase && diff > target) {
            while (true) {
                setFocused(false)
                val next = getProgress()
                if (next == diff || !(next > target)) return
                diff = next
            }
        }
    }

    override fun setFocused(focused: Boolean) {
        // Each call moves the volume one step up or down, and exceptions from the AudioManager are
        // swallowed, so callers only see no change.
        try {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, if (focused) AudioManager.ADJUST_RAISE else AudioManager.ADJUST_LOWER, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE)
        } catch (ex: Exception) {
        }
    }

    override fun removeFocusListener(focusChangedListener: FocusChangedListener) {
        val adapter = listeners.remove(focusChangedListener) ?: return
        audioManager.abandonAudioFocus(adapter)
    }

    class FocusListenerAdapter(private val action: FocusChangedListener) : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            LogForest.debug("audio focus change: $focusChange")
            when (focusChange) {
                // Gain notifies the listener and calls setFocusable(true); the may-duck gain only
                // does the latter, and a can-duck loss calls setFocusable(false) without
                // notifying.
                AudioManager.AUDIOFOCUS_GAIN, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> {
                    action.onFocusChanged(true)
                    ServiceLocator.audio.setFocusable(true)
                }

                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> {
                    ServiceLocator.audio.setFocusable(true)
                }

                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS -> action.onFocusChanged(false)

                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    ServiceLocator.audio.setFocusable(false)
                }
            }
        }
    }
}
