package liveutil

import com.weltatix.jike.library.data.server.meta.live.LiveRoom

/** Rules on a room's chat as the viewer sees it. */
object LiveChatTransform {
    /** True when the host has blocked (muted) the viewer in this room as it was last loaded. */
    fun isLastBlocked(live: LiveRoom): Boolean = live.audienceExtraInfo?.isMuted == true
}
