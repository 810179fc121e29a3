/*
 * Abstract base for live-room chat messages. It holds the id, showId, creation time, optional echo
 * and a type string, and the TYPE_ constants name three values that string can take.
 */
package com.weltatix.jike.library.data.server.meta.live

import androidx.annotation.Keep
import com.weltatix.jike.library.data.client.TrackableItem
import app.util.Timestamp
import app.feed2.StableIdUtils
import app.paging.ParcelableHelper

/**
 * 直播间聊天消息
 */
@Keep
abstract class LiveChat(val id: String, val showId: String, val createdAt: Timestamp, val echo: LiveChatEcho?, val type: String) : TrackableItem() {
    /**
     * Not a constructor argument, so it stays null until assigned.
     */
    var live: LiveRoom? = null

    override fun describeContents(): Int = ParcelableHelper.describeContents(this)

    override fun stableId(): String = StableIdUtils.extractStableId(this)

    companion object {
        const val TYPE_USER_STATUS = "USER_STATUS"
        const val TYPE_SYSTEM_MESSAGE = "SYSTEM_MESSAGE"
        const val TYPE_TEXT = "TEXT"
    }
}
