/*
 * Live event carrying only the show id, with a fixed null payload.
 */
package com.weltatix.jike.bu.live.domain

import androidx.annotation.Keep
import xd.LiveEvent

@Keep
data class LiveKickedEvent(override val showId: String) : LiveEvent<Any?> {
    override val data: Any? = null
}
