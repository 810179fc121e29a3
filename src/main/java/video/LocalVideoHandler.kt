/*
 * On each request, emits a single url for the local file path, marked to repeat.
 */
package video

import app.video2.VideoUrl
import rx.Observable

class LocalVideoHandler(val videoPath: String) : BaseVideoHandler() {
    override fun requestVideoUrl2(triggerType: String): Observable<VideoUrl> {
        return Observable.just(VideoUrl.create(videoPath).apply { repeat = true })
    }
}
