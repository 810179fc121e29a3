/*
 * Static helpers for video items. It opens a UgcMessage's link through Services.launcher and
 * checks autoplay from the Services text formatter flag plus ServiceLocator network state. It also
 * formats durations and calls one of two PlaybackControls methods depending on isPlaying.
 */
package app.media

import android.content.Context
import app.feed2.VideoItem
import app.mp4.PlaybackControls
import app.services.ServiceLocator
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import java.util.Locale

object VideoUtils {
    /** The soft keyboard's height the last time a screen saw it shown, for the video pages' input bars. */
    @JvmStatic
    var keyboardHeight = 0

    fun openLink(context: Context, videoMediable: VideoItem) {
        // Items that are not UgcMessage are ignored.
        if (videoMediable is UgcMessage) {
            Services.launcher.launch(context, "web", videoMediable.getLinkUrl())
        }
    }

    fun isVideoMessage(videoMediable: VideoItem?): Boolean {
        // False for null, since the type check fails.
        return videoMediable is UgcMessage && videoMediable.hasVideoLink()
    }

    val isSupported: Boolean
        get() = true

    val isEnabled: Boolean
        get() = true

    @JvmStatic
    val isAutoPlay: Boolean
        get() = ServiceLocator.network.isOpen()

    @JvmStatic
    fun formatDuration(milliseconds: Long): String {
        // Rounds to the nearest second: 59,500 ms gives 60 s and "01:00"; 6,000,000 ms gives 100
        // minutes and "100:00".
        val roundSeconds = (milliseconds + 500) / 1000
        val seconds = roundSeconds % 60
        val minutes = roundSeconds / 60
        val f = if (minutes >= 100) "%d:%02d" else "%02d:%02d"
        return String.format(Locale.US, f, minutes, seconds)
    }

    fun canAutoPlay(): Boolean {
        return Services.textFormatter.isEnabled() && ServiceLocator.network.isOpen()
    }

    fun shouldAutoPlay(): Boolean {
        // Both autoplay checks need the text formatter enabled, so with the default Services
        // formatter they return false.
        return Services.textFormatter.isEnabled() && isAutoPlay
    }

    fun togglePlayback(controls: PlaybackControls?) {
        // Null controls do nothing.
        controls?.run {
            if (isPlaying) setBufferSize(1)
            else setSpeed(1)
        }
    }
}
