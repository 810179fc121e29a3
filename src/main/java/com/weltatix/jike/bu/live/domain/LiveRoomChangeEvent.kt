/*
 * Pairs a show's LiveRoomStats with a ts Long; unlike the other events here, ts is a constructor
 * parameter and so counts in equality.
 */
package com.weltatix.jike.bu.live.domain

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.live.LiveRoomStats
import xd.LiveEvent

@Keep
data class LiveRoomChangeEvent(override val showId: String, override val data: LiveRoomStats, override val ts: Long) :
    LiveEvent<LiveRoomStats>
