/*
 * Contract for a player with one current MediaContext: playback and autoplay control, volume and
 * mute, and adding or removing MediaListener instances.
 */
package media.playback

import app.feed2.TopicItem
import com.weltatix.jike.bu.media.domain.MediaContext

interface MediaPlayer2 {

    var media: MediaContext?

    fun isPlaying(item: TopicItem): Boolean
    fun play()
    fun setAutoPlay(autoPlay: Boolean)
    fun pause()
    fun stop()
    fun setVolume(volume: Float)
    fun setMuted(muted: Boolean)
    fun addListener(listener: MediaListener)
    fun removeListener(listener: MediaListener)
}
