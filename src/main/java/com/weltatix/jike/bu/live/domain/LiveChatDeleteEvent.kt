/*
 * Live event for a show whose payload is a plain String rather than a LiveChat object.
 */
package com.weltatix.jike.bu.live.domain

import androidx.annotation.Keep
import xd.LiveEvent

@Keep
data class LiveChatDeleteEvent(
    override val showId: String,
    override val data: String,
) : LiveEvent<String>
