package start

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.business.chat.domain.ConversationStore
import com.weltatix.jike.business.chat.ui.ChatListActivity
import com.weltatix.jike.business.chat.ui.PokeListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.ProfileSocialRoutes

/**
 * The conversation list (business/chat/ui ChatListActivity hosting ConversationsFragment; nothing built opens it, so
 * the test starts it, with no extras as its code reads none) and the pokes list (PokeListActivity, which the list's
 * pokes entrance opens).
 */
class ChatListStartTest : ProfileSocialFlow() {

    /** The account's conversations from the server with their unread counts; one deleted through its menu and confirm: the server drops it. */
    @Test
    fun conversationsShowUnreadCountsAndOneIsDeleted() {
        val me = signIn("13800002401")
        val chats = server.part(ProfileSocialRoutes::class.java)
        val quiet = server.state().phoneAccount("86", "13800002402").apply { screenName = "阿树" }
        val busy = server.state().phoneAccount("86", "13800002403").apply { screenName = "小满" }
        chats.chatted(me, quiet)
        chats.sentUnread(busy, me, 3)
        app.startActivity(Intent(app, ChatListActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val root = startNext(ChatListActivity::class.java).window.decorView

        val busyDot = row(root, "小满").findViewById<TextView>(R.id.tv_dot)
        assertEquals(View.VISIBLE, busyDot.visibility)
        assertEquals("3", busyDot.text.toString())
        assertEquals(View.GONE, row(root, "阿树").findViewById<View>(R.id.tv_dot).visibility)

        row(root, "阿树").performLongClick()
        tapInDialog(app.resources.getStringArray(R.array.conversation_operation)[0])
        tapInDialog(app.getString(R.string.action_confirm_delete))
        assertTrue(until { "阿树" !in chats.conversationNamesOf(me) })
        assertTrue(until { views(root).none { it is TextView && it.isShown && it.text.toString() == "阿树" } })
        assertEquals(listOf("小满"), chats.conversationNamesOf(me))
    }

    /**
     * The pokes entrance: once the store holds the pokes (ChatListActivity saves all conversations as it opens), the
     * list opened again heads with the latest poke; tapping it opens the pokes list, with the server's pokes.
     */
    @Test
    fun pokesEntranceOpensThePokesReceived() {
        val me = signIn("13800002404")
        val chats = server.part(ProfileSocialRoutes::class.java)
        chats.chatted(me, server.state().phoneAccount("86", "13800002406").apply { screenName = "阿树" })
        chats.poked(server.state().phoneAccount("86", "13800002405").apply { screenName = "大橙" }, me)
        app.startActivity(Intent(app, ChatListActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        row(startNext(ChatListActivity::class.java).window.decorView, "阿树")
        assertTrue(until { ConversationStore.getInstance().getConversationsByType("poke").isNotEmpty() })

        app.startActivity(Intent(app, ChatListActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val list = startNext(ChatListActivity::class.java).window.decorView
        assertTrue(until { views(list).any { it is TextView && it.isShown && it.text.toString() == "和大橙的招呼" } })
        tap(list, "和大橙的招呼")
        val pokes = startNext(PokeListActivity::class.java).window.decorView
        val dot = row(pokes, "大橙").findViewById<TextView>(R.id.tv_dot)
        assertEquals(View.VISIBLE, dot.visibility)
        assertEquals("", dot.text.toString())
        assertFalse(views(pokes).any { it is TextView && it.isShown && it.text.toString() == "阿树" })
    }
}
