/*
 * Live event for a show whose payload is a LiveStatusChanges old/new pair.
 */
package com.weltatix.jike.bu.live.domain

import androidx.annotation.Keep
import xd.LiveEvent

@Keep
data class LiveStatusChangeEvent(
    override val showId: String,
    override val data: LiveStatusChanges,
) : LiveEvent<LiveStatusChanges>
