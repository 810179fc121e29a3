/*
 * Text message in a live room, built on ChatMessage with a user and a text payload. copyWith
 * returns a new instance with an updated send time and status and leaves this one unchanged.
 */
package com.weltatix.jike.library.data.server.meta.live

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.user.User
import app.util.Timestamp
import app.feed2.StableIdUtils
import app.paging.ParcelableHelper
import sk.ChatMessage
import sk.SendStatus

@Keep
class LiveChatText constructor(
        id: String,
        showId: String,
        createdAt: Timestamp,
        echo: LiveChatEcho?,
        type: String,
        user: User,
        val payload: LiveChatTextPayload
) : ChatMessage(id, showId, createdAt, echo, type, user) {

    override fun copyWith(createdAt: Timestamp?, sendStatus: SendStatus?): LiveChatText =
            LiveChatText(id, showId, createdAt ?: this.createdAt, echo, type, user, payload).also {
                // On a null argument the fallback reads it.sendStatus, the new copy's own initial
                // value, not this message's status.
                it.sendStatus = sendStatus ?: it.sendStatus
            }

    override fun describeContents(): Int = ParcelableHelper.describeContents(this)

    override fun stableId(): String = StableIdUtils.extractStableId(this)
}
