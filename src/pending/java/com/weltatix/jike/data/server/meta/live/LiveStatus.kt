/*
 * Holds the changeable part of a LiveRoom, produced by toStatus and applied back through copyWith.
 */
package com.weltatix.jike.data.server.meta.live

import androidx.annotation.Keep

@Keep
data class LiveStatus(val status: String,
                      val room: LiveRoomStats,
                      val streamerExtraInfo: StreamerExtra?,
                      val audienceExtraInfo: AudienceExtra?)
