/*
 * Callbacks for a media player's start, play-state changes, errors with their progress, and
 * completion.
 */
package media.playback

import com.weltatix.jike.bu.media.domain.MediaContext
import com.weltatix.jike.bu.media.domain.Progress

interface MediaListener {
    fun onStart(media: MediaContext)
    fun onPlayStateChanged(media: MediaContext, isPlaying: Boolean)
    fun onError(media: MediaContext, progress: Progress)
    fun onComplete()
}
