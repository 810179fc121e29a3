/*
 * A user's text message in live chat, built on UserLiveChat, with a text payload and a method to
 * copy it.
 */
package com.weltatix.jike.data.server.meta.live

import androidx.annotation.Keep

import app.util.Timestamp
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
class LiveChatText(id: String,
                   showId: String,
                   createdAt: Timestamp,
                   echo: LiveChatEcho?,
                   type: String,
                   user: User,
                   val payload: LiveChatTextPayload) : UserLiveChat(id, showId, createdAt, echo, type, user) {

    /**
     * Builds a new message that shares every other field with this one and keeps the current
     * createdAt and sendStatus wherever the argument is null; copyWith(null, s) keeps the time and
     * sets status s.
     */
    override fun copyWith(createdAt: Timestamp?, sendStatus: SendStatus?): LiveChatText {
        return LiveChatText(id, showId, createdAt ?: this.createdAt, echo, type, user, payload).apply { this.sendStatus = sendStatus ?: this.sendStatus }
    }
}
