/*
 * Carries the status-related parts of a LiveRoom. Unlike in LiveRoom, room is never null here.
 */
package com.weltatix.jike.library.data.server.meta.live

import androidx.annotation.Keep

@Keep
data class LiveStatus(
        val status: String,
        val room: LiveRoomStats,
        val streamerExtraInfo: StreamerExtra?,
        val audienceExtraInfo: AudienceExtra?
)
