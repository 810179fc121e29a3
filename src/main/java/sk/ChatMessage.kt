package sk

import androidx.annotation.Keep
import app.util.Timestamp
import com.weltatix.jike.library.data.server.meta.live.LiveChat
import com.weltatix.jike.library.data.server.meta.live.LiveChatEcho
import com.weltatix.jike.library.data.server.meta.user.User

/**
 * A live-room chat message sent by a user, which the sender's device can show while it is being
 * sent and resend after a failure.
 */
@Keep
abstract class ChatMessage(
        id: String,
        showId: String,
        createdAt: Timestamp,
        echo: LiveChatEcho?,
        type: String,
        val user: User
) : LiveChat(id, showId, createdAt, echo, type) {

    /**
     * Local state only; null for a message as the server delivered it.
     */
    @Transient
    var sendStatus: SendStatus? = null

    /**
     * The same message with another creation time and send state (a resend goes out as a copy).
     */
    abstract fun copyWith(createdAt: Timestamp? = null, sendStatus: SendStatus? = null): ChatMessage
}
