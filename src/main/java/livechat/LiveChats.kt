package livechat

import app.account2.AccountHelper
import app.util.Timestamp
import com.weltatix.jike.library.data.server.meta.live.LiveChat
import com.weltatix.jike.library.data.server.meta.live.LiveChatEcho
import com.weltatix.jike.library.data.server.meta.live.LiveChatText
import com.weltatix.jike.library.data.server.meta.live.LiveChatTextPayload
import com.weltatix.jike.library.data.server.meta.live.LiveRoom
import com.weltatix.jike.library.data.server.meta.user.User
import java.util.UUID

/** A chat written here by the signed-in user, shown before the server has it (its local id is its echo). */
fun chat(live: LiveRoom, text: String): LiveChatText = localChat(live, AccountHelper.instance.me, text)

/** The room's title as its host's first chat line. */
fun chat(live: LiveRoom): LiveChatText = localChat(live, live.user, live.title)

private fun localChat(live: LiveRoom, user: User, text: String): LiveChatText {
    val localId = UUID.randomUUID().toString()
    return LiveChatText(localId, live.id, Timestamp.now(), LiveChatEcho(user.id(), localId), LiveChat.TYPE_TEXT, user, LiveChatTextPayload(text)).also {
        it.live = live
    }
}
