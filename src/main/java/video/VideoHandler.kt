/*
 * Contract for requesting a video url, observing or reading the latest one, and releasing the
 * handler.
 */
package video

import app.video2.VideoUrl
import rx.Observable

interface VideoHandler {
    fun setUrlListener(listener: (VideoUrl) -> Unit)
    fun requestVideoUrl(triggerType: String): Observable<VideoUrl>
    fun getUrl(): VideoUrl?
    fun release()
}
