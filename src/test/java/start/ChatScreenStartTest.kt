package start

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.weltatix.jike.R
import com.weltatix.jike.business.chat.ui.ChatActivity
import com.weltatix.jike.business.chat.ui.ConversationDetailActivity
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
 * shows in the conversation as sent. The conversation detail screen (business/chat/ui ConversationDetailActivity; nothing
 * built opens it either, so it is started with its "username" extra) does the same over ChatApi's calls by a
 * conversation's identity, marks the conversation read, and shows it again as it was left when opened again.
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

    @Test
    fun conversationDetailShowsTheConversationAndSendsAText() {
        val me = signIn("13800002403")
        val other = server.state().phoneAccount("86", "13800002404").apply { screenName = "小禾" }
        val chats = server.part(ProfileSocialRoutes::class.java)
        chats.chatWrites(other, me, "明天的展览还去吗？")
        assertEquals(1, chats.unreadCount(me, other))
        val screen = Robolectric.buildActivity(ConversationDetailActivity::class.java,
            Intent(app, ConversationDetailActivity::class.java).putExtra("username", other.username)).setup().get()
        assertTrue(until { views(screen.window.decorView).any { it is Toolbar && it.isShown && it.title == "小禾" } })
        row(screen.window.decorView, "明天的展览还去吗？")
        assertTrue(until { chats.unreadCount(me, other) == 0 })

        val input = find<ChatInputLayout>(screen.window.decorView)
        find<EditText>(input).setText("去，十点门口见")
        input.findViewById<View>(R.id.lay_send).performClick()
        assertTrue(chats.chatMessagesBetween(me, other).toString(), until {
            chats.chatMessagesBetween(me, other) == listOf("${other.username} TEXT:明天的展览还去吗？", "${me.username} TEXT:去，十点门口见")
        })
        row(screen.window.decorView, "去，十点门口见")
        assertTrue(until { views(screen.window.decorView).none { it is TextView && it.isShown && it.text.toString() == "发送中…" } })
        assertEquals(1, views(screen.window.decorView).count { it is TextView && it.isShown && it.text.toString() == "去，十点门口见" })
        // opened again, the conversation shows as the screen left it
        screen.finish()
        val again = Robolectric.buildActivity(ConversationDetailActivity::class.java,
            Intent(app, ConversationDetailActivity::class.java).putExtra("username", other.username)).setup().get()
        row(again.window.decorView, "明天的展览还去吗？")
        row(again.window.decorView, "去，十点门口见")
    }
}
