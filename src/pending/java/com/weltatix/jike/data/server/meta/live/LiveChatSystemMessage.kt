/*
 * A system message in live chat that passes the common fields to LiveChat and adds a payload with
 * a title and content.
 */
package com.weltatix.jike.data.server.meta.live

import androidx.annotation.Keep

import app.util.Timestamp

/**
 * The type argument is passed on unchanged and is not forced to TYPE_SYSTEM_MESSAGE.
 */
@Keep
class LiveChatSystemMessage(id: String,
                            showId: String,
                            createdAt: Timestamp,
                            echo: LiveChatEcho?,
                            type: String,
                            val payload: LiveChatSystemMessagePayload)
    : LiveChat(id, showId, createdAt, echo, type)
