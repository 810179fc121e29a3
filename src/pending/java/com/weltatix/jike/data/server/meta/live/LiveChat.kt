/*
 * Abstract base for live chat messages, holding the id, show id, creation time, optional echo and
 * type string shared by every subclass.
 */
package com.weltatix.jike.data.server.meta.live

import androidx.annotation.Keep

import app.util.Timestamp
import com.weltatix.jike.library.data.client.TrackableItem

@Keep
abstract class LiveChat(val id: String,
                        val showId: String,
                        val createdAt: Timestamp,
                        val echo: LiveChatEcho?,
                        val type: String) : TrackableItem() {
    /**
     * Known type values; the constructor takes type as given and does not check it against these.
     */
    companion object {
        const val TYPE_TEXT = "TEXT"
        const val TYPE_USER_STATUS = "USER_STATUS"
        const val TYPE_SYSTEM_MESSAGE = "SYSTEM_MESSAGE"
    }

    /**
     * Set after construction and null until then.
     */
    var live: LiveRoom? = null
}
