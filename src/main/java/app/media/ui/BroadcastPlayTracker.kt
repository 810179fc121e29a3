/*
 * Reports a play event for the previous media each time a different media arrives, then restarts
 * the "broadcast_play_music" analytics timer; lastMedia holds the media currently being timed.
 */
package app.media.ui

import android.content.Context
import app.analytics2.AnalyticsFacade
import app.page.TrackBuilder
import com.ralrero.jike.proto.ContentType
import com.weltatix.jike.bu.media.domain.MediaContext

// 切换媒体时上报上一个媒体的播放，并重新开始计时

class BroadcastPlayTracker {
    private var lastMedia: MediaContext? = null

    fun switchMedia(context: Context, media: MediaContext) {
        // Compared by equals, so passing the same media again neither reports nor restarts the
        // timer. On the first call, or after clear(), nothing is reported and only the timer
        // starts.
        if (media != lastMedia) {
            lastMedia?.let { last ->
                TrackBuilder.createFromContext(context)
                        .eventInfo("broadcast_play_music")
                        .contentInfo {
                            contentId = last.id
                            contentType = ContentType.ORIGINAL_POST
                            content = last.audio.title
                            // With no topic, both ref fields are sent as empty strings.
                            refId = last.param.topic?.id ?: ""
                            refType = last.param.topic?.type() ?: ""
                        }
                        .track()
            }
            AnalyticsFacade.trackTimerStart("broadcast_play_music")
            lastMedia = media
        }
    }

    fun clear() {
        lastMedia = null
    }
}
