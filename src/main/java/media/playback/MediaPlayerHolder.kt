/*
 * Lazily creates a MediaClient on the first getPlayer call, then returns that same instance on
 * later calls.
 */
package media.playback

import com.weltatix.jike.bu.media.MediaClient

object MediaPlayerHolder {
    private var player: MediaPlayer2? = null

    @JvmStatic
    fun getPlayer(): MediaPlayer2 {
        return player ?: MediaClient().apply { player = this }
    }
}
