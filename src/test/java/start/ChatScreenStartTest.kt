package start

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.weltatix.jike.R
import com.weltatix.jike.business.chat.ui.ChatActivity
import com.weltatix.jike.business.chat.ui.widget.ChatInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import stubserver.ProfileSocialRoutes

/**
 * The one-to-one chat (business/chat/ui ChatActivity; nothing built opens it, so it is started with the "username"
 * extra its code reads): it shows the recipient and the conversation's messages from the server; a text typed and
 * sent reaches the server as model.api ChatApi sends it, the server keeps it after the other's message, and it
 * shows in the conversation as sent.
 */
class ChatScreenStartTest : ProfileSocialFlow() {
    @Test
    fun chatShowsTheConversationAndSendsAText() {
        val me = signIn("13800002401")
        val other = server.state().phoneAccount("86", "13800002402").apply { screenName = "阿树" }
        val chats = server.part(ProfileSocialRoutes::class.java)
        chats.chatWrites(other, me, "周末一起去爬山吗？")
        val screen = Robolectric.buildActivity(ChatActivity::class.java,
            Intent(app, ChatActivity::class.java).putExtra("username", other.username)).setup().get()
        assertTrue(until { find<Toolbar>(screen.window.decorView).title == "阿树" })
        row(screen.window.decorView, "周末一起去爬山吗？")

        val input = find<ChatInputLayout>(screen.window.decorView)
        find<EditText>(input).setText("好啊，几点出发？")
        input.findViewById<View>(R.id.lay_send).performClick()
        assertTrue(chats.chatMessagesBetween(me, other).toString(), until {
            chats.chatMessagesBetween(me, other) == listOf("${other.username} TEXT:周末一起去爬山吗？", "${me.username} TEXT:好啊，几点出发？")
        })
        row(screen.window.decorView, "好啊，几点出发？")
        assertTrue(until { views(screen.window.decorView).none { it is TextView && it.isShown && it.text.toString() == "发送中…" } })
        assertEquals("", find<EditText>(input).text.toString())
    }
}
