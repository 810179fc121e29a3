/*
 * LiveChat subtype that adds a required payload with a title and content. It overrides
 * describeContents and stableId with the same helper calls as LiveChat, passing this instance.
 */
package com.weltatix.jike.library.data.server.meta.live

import androidx.annotation.Keep
import app.util.Timestamp
import app.feed2.StableIdUtils
import app.paging.ParcelableHelper

@Keep
class LiveChatSystemMessage(
        id: String,
        showId: String,
        createdAt: Timestamp,
        echo: LiveChatEcho?,
        type: String,
        val payload: LiveChatSystemMessagePayload
) : LiveChat(id, showId, createdAt, echo, type) {

    override fun describeContents(): Int = ParcelableHelper.describeContents(this)

    override fun stableId(): String = StableIdUtils.extractStableId(this)
}
