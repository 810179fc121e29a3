/*
 * Live event for a show whose payload is a LiveRoomWarnData warning.
 */
package com.weltatix.jike.bu.live.domain

import androidx.annotation.Keep
import xd.LiveEvent

@Keep
data class LiveRoomWarnEvent(
    override val showId: String,
    override val data: LiveRoomWarnData,
) : LiveEvent<LiveRoomWarnData>
