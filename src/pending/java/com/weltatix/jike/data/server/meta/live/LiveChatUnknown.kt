/*
 * Models a live chat entry of an unrecognized type, handing the shared chat fields to LiveChat and
 * keeping an optional user.
 */
package com.weltatix.jike.data.server.meta.live

import androidx.annotation.Keep
import app.util.Timestamp
import com.weltatix.jike.core.domain.ContentsDescriber
import app.feed2.StableIdUtils
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
class LiveChatUnknown(
    id: String,
    showId: String,
    createdAt: Timestamp,
    echo: LiveChatEcho?,
    type: String,
    val user: User?,
) : LiveChat(id, showId, createdAt, echo, type) {
    override fun describeContents() = ContentsDescriber.describe(this)

    override fun stableId(): String = StableIdUtils.extractStableId(this)
}
