/*
 * Builds a feed item's url from its play record, tags the url with the item, and sets the saved
 * resume position before emitting it.
 */
package video

import app.feed2.VideoItem
import app.media.Services
import app.video2.VideoUrl

class RemoteVideoHandler(val mediable: VideoItem) : BaseVideoHandler() {

    override fun requestVideoUrl2(triggerType: String) =
            Services.playbackRecord.loadPlayRecord(mediable, triggerType)
                    .doOnNext {
                        attachMediable(it)
                    }
                    .flatMap { fetchResumePosition(it) }

    private fun attachMediable(videoUrl: VideoUrl) = videoUrl.apply {
        positionKey = mediable
    }

    /**
     * The same url object is mutated for each position emitted, so downstream sees one instance
     * carrying the latest position.
     */
    private fun fetchResumePosition(videoUrl: VideoUrl) = Services.playbackRecord.getPosition(mediable)
            .map { applyLastPosition(videoUrl, it) }

    private fun applyLastPosition(videoUrl: VideoUrl, lastPosition: Long) = videoUrl.apply {
        position = lastPosition
    }
}
