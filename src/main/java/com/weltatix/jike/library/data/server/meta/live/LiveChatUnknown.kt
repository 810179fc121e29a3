/*
 * Live chat message that adds only an optional user to the common LiveChat fields, which it
 * forwards unchanged to the parent constructor.
 */
package com.weltatix.jike.library.data.server.meta.live

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.user.User
import app.util.Timestamp

@Keep
class LiveChatUnknown(
    id: String,
    showId: String,
    createdAt: Timestamp,
    echo: LiveChatEcho?,
    type: String,
    val user: User?
) : LiveChat(id, showId, createdAt, echo, type)
