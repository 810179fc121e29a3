/*
 * Live event for a show whose payload is a LiveUserJoinData record.
 */
package com.weltatix.jike.bu.live.domain

import androidx.annotation.Keep
import xd.LiveEvent

@Keep
data class LiveUserJoinEvent(
    override val showId: String,
    override val data: LiveUserJoinData,
) : LiveEvent<LiveUserJoinData>
