/*
 * Loads a VideoUrl for a VideoItem and saves or reads its Long position, via Rx observables.
 */
package app.media

import app.feed2.VideoItem
import app.video2.VideoUrl
import rx.Observable

interface PlaybackRecord {
    fun loadPlayRecord(mediable: VideoItem, triggerType: String): Observable<VideoUrl>
    fun savePosition(mediable: VideoItem, position: Long)
    fun getPosition(mediable: VideoItem): Observable<Long>
}
