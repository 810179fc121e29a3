/*
 * A live event that carries only its show id; its data is always null.
 */
package com.weltatix.jike.bu.live.domain

import androidx.annotation.Keep
import xd.LiveEvent

@Keep
data class LiveUserMutedEvent(override val showId: String) : LiveEvent<Any> {
    override val data: Any? = null
}
