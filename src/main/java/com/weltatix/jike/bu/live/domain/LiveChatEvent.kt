/*
 * Live event tying a show id to a LiveChat payload; @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.weltatix.jike.bu.live.domain

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.live.LiveChat
import xd.LiveEvent

@Keep
data class LiveChatEvent(
    override val showId: String,
    override val data: LiveChat,
) : LiveEvent<LiveChat>
