/*
 * Gives empty onStart, onPlayStateChanged and onComplete bodies; subclasses must still implement
 * onError themselves.
 */
package media.playback

import com.weltatix.jike.bu.media.domain.MediaContext

abstract class MediaListenerAdapter : MediaListener {
    override fun onStart(media: MediaContext) {}

    override fun onPlayStateChanged(media: MediaContext, isPlaying: Boolean) {}

    override fun onComplete() {}

}
