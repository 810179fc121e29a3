package start

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.weltatix.jike.R
import com.weltatix.jike.business.chat.ui.ChatActivity
import com.weltatix.jike.business.chat.ui.ConversationDetailActivity
import com.weltatix.jike.business.chat.ui.widget.ChatInputLayout
import com.weltatix.jike.business.chat.ui.widget.MessageStatusIndicator
import com.weltatix.jike.business.picture.ui.TalroLiaActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.ProfileSocialRoutes

/**
 * The one-to-one chat (business/chat/ui ChatActivity; nothing built opens it, so it is started with the "username"
 * extra its code reads): it shows the recipient and the conversation's messages from the server, each in its row of
 * business/chat/ui/viewholder (the other's on the left, mine on the right); a text typed and sent reaches the server
 * as model.api ChatApi sends it, the server keeps it after the other's message, and it shows on the right as sent;
 * a picture picked in the album is uploaded and sent, and its row on the right shows it. The conversation detail
 * screen (business/chat/ui ConversationDetailActivity; nothing built opens it either, so it is started with its
 * "username" extra) does the same over ChatApi's calls by a conversation's identity, marks the conversation read,
 * and shows it again as it was left when opened again; a send there that the server refuses (the other blocks me)
 * shows the failed mark beside my message, and, the block lifted, a tap on the mark sends it again.
 */
class ChatScreenStartTest : ProfileSocialFlow() {
    @Test
    fun chatShowsTheConversationAndSendsAText() {
        val me = signIn("13800002401")
        val other = server.state().phoneAccount("86", "13800002402").apply { screenName = "阿树" }
        val chats = server.part(ProfileSocialRoutes::class.java)
        chats.chatWrites(other, me, "周末一起去爬山吗？")
        val screen = StartDriver.buildActivity(ChatActivity::class.java,
            Intent(app, ChatActivity::class.java).putExtra("username", other.username)).setup().get()
        assertTrue(until { find<Toolbar>(screen.window.decorView).title == "阿树" })
        row(screen.window.decorView, "周末一起去爬山吗？")
        assertEquals("左", side(shownText(screen, "周末一起去爬山吗？")))

        val input = find<ChatInputLayout>(screen.window.decorView)
        find<EditText>(input).setText("好啊，几点出发？")
        input.findViewById<View>(R.id.lay_send).performClick()
        assertTrue(chats.chatMessagesBetween(me, other).toString(), until {
            chats.chatMessagesBetween(me, other) == listOf("${other.username} TEXT:周末一起去爬山吗？", "${me.username} TEXT:好啊，几点出发？")
        })
        row(screen.window.decorView, "好啊，几点出发？")
        val sent = shownText(screen, "好啊，几点出发？")
        assertEquals("右", side(sent))
        // Kept by the server, it shows no spinner and no failed mark beside it.
        val indicator = views(frameOf(sent)).filterIsInstance<MessageStatusIndicator>().first()
        assertTrue(until { views(indicator).none { it.isShown && (it.id == R.id.pb_loading || it.id == R.id.iv_status) } })
        assertEquals("", find<EditText>(input).text.toString())

        // A picture from the album: the picker over the phone's media store, one picture ticked and sent back.
        PhoneMediaStore.files = listOf(File(app.cacheDir, "green.png").apply {
            outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        })
        Robolectric.setupContentProvider(PhoneMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        input.findViewById<View>(R.id.lay_send_picture).performClick()
        val picker = startNext(TalroLiaActivity::class.java)
        val grid = find<RecyclerView>(picker.window.decorView)
        assertTrue(until { grid.childCount >= 1 })
        views(grid.getChildAt(grid.childCount - 1)).first { it.id == R.id.ivCheck }.performClick()
        views(picker.window.decorView).first { it.id == R.id.tvSend }.let { (it.parent as View).performClick() }
        shadowOf(screen).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertTrue(chats.chatMessagesBetween(me, other).toString(), until {
            chats.chatMessagesBetween(me, other).size == 3 && chats.chatMessagesBetween(me, other)[2].startsWith("${me.username} IMAGE:")
        })
        // The newest row (the list's first) shows the picture on the right, loaded into the size fitted for it, and,
        // sent, neither the upload's progress nor a status beside it.
        val list = views(screen.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter?.itemCount ?: 0 >= 3 }
        assertTrue(until {
            val row = list.layoutManager!!.findViewByPosition(0)
            val image = row?.let { r -> views(r).firstOrNull { it is ImageView && it.id == R.id.iv_image && it.isShown } } as ImageView?
            image != null && side(image) == "右" && (image.drawable as? BitmapDrawable)?.bitmap?.width == image.layoutParams.width
                && views(frameOf(image)).none { it.isShown && (it.id == R.id.progress_bar || it.id == R.id.pb_loading || it.id == R.id.iv_status) }
        })
    }

    @Test
    fun conversationDetailShowsTheConversationAndSendsAText() {
        val me = signIn("13800002403")
        val other = server.state().phoneAccount("86", "13800002404").apply { screenName = "小禾" }
        val chats = server.part(ProfileSocialRoutes::class.java)
        chats.chatWrites(other, me, "明天的展览还去吗？")
        Thread.sleep(5) // the second message a little later
        chats.chatWrites(other, me, "十点开门")
        val first = StartDriver.buildActivity(ConversationDetailActivity::class.java,
            Intent(app, ConversationDetailActivity::class.java).putExtra("username", other.username)).setup()
        val screen = first.get()
        assertTrue(until { views(screen.window.decorView).any { it is Toolbar && it.isShown && it.title == "小禾" } })
        row(screen.window.decorView, "明天的展览还去吗？")
        assertTrue(until { chats.unreadCount(me, other) == 0 })

        val input = find<ChatInputLayout>(screen.window.decorView)
        find<EditText>(input).setText("去，十点门口见")
        input.findViewById<View>(R.id.lay_send).performClick()
        assertTrue(chats.chatMessagesBetween(me, other).toString(), until {
            chats.chatMessagesBetween(me, other) == listOf("${other.username} TEXT:明天的展览还去吗？", "${other.username} TEXT:十点开门",
                "${me.username} TEXT:去，十点门口见")
        })
        row(screen.window.decorView, "去，十点门口见")
        // each message shows once: the latest page is not merged again with its own stored copy
        for (text in listOf("明天的展览还去吗？", "十点开门", "去，十点门口见")) {
            assertEquals(text, 1, views(screen.window.decorView).count { it is TextView && it.isShown && it.text.toString() == text })
        }
        val indicator = views(frameOf(shownText(screen, "去，十点门口见"))).filterIsInstance<MessageStatusIndicator>().first()
        assertTrue(until { views(indicator).none { it.isShown && (it.id == R.id.pb_loading || it.id == R.id.iv_status) } })
        // opened again, the conversation shows as the screen left it, with the text left unsent in the input
        find<EditText>(input).setText("带伞")
        first.pause().stop().destroy()
        val again = StartDriver.buildActivity(ConversationDetailActivity::class.java,
            Intent(app, ConversationDetailActivity::class.java).putExtra("username", other.username)).setup().get()
        row(again.window.decorView, "明天的展览还去吗？")
        row(again.window.decorView, "去，十点门口见")
        assertTrue(until { find<EditText>(find<ChatInputLayout>(again.window.decorView)).text.toString() == "带伞" })
    }

    @Test
    fun conversationDetailMarksARefusedSendAndResendsItOnATap() {
        val me = signIn("13800002405")
        val other = server.state().phoneAccount("86", "13800002406").apply { screenName = "小满" }
        val chats = server.part(ProfileSocialRoutes::class.java)
        other.blocking.add(me.id)
        val screen = StartDriver.buildActivity(ConversationDetailActivity::class.java,
            Intent(app, ConversationDetailActivity::class.java).putExtra("username", other.username)).setup().get()
        assertTrue(until { views(screen.window.decorView).any { it is Toolbar && it.isShown && it.title == "小满" } })
        val input = find<ChatInputLayout>(screen.window.decorView)
        find<EditText>(input).setText("上次借的书还你")
        input.findViewById<View>(R.id.lay_send).performClick()
        // Refused (the other blocks me): the failed mark shows beside my message, and the server holds none.
        row(screen.window.decorView, "上次借的书还你")
        val indicator = views(frameOf(shownText(screen, "上次借的书还你"))).filterIsInstance<MessageStatusIndicator>().first()
        assertTrue(until { views(indicator).any { it.isShown && it.id == R.id.iv_status } })
        assertEquals(listOf<String>(), chats.chatMessagesBetween(me, other))

        // Unblocked, a tap on the mark (confirmed) sends it again: kept once, and the row shows it sent.
        other.blocking.remove(me.id)
        views(indicator).first { it.id == R.id.iv_status }.performClick()
        tapInDialog(app.getString(R.string.chat_resend))
        assertTrue(chats.chatMessagesBetween(me, other).toString(), until {
            chats.chatMessagesBetween(me, other) == listOf("${me.username} TEXT:上次借的书还你")
        })
        val resent = views(frameOf(shownText(screen, "上次借的书还你"))).filterIsInstance<MessageStatusIndicator>().first()
        assertTrue(until { views(resent).none { it.isShown && (it.id == R.id.pb_loading || it.id == R.id.iv_status) } })
        assertEquals(1, views(screen.window.decorView).count { it is TextView && it.isShown && it.text.toString() == "上次借的书还你" })
        assertEquals(listOf("${me.username} TEXT:上次借的书还你"), chats.chatMessagesBetween(me, other))
    }

    private fun shownText(screen: android.app.Activity, text: String): View =
        views(screen.window.decorView).first { it is TextView && it.isShown && it.text.toString() == text }

    /** The frame of a message row that holds the view: the other's (lay_left) or mine (lay_right). */
    private fun frameOf(v: View): View =
        generateSequence(v) { it.parent as? View }.first { it.id == R.id.lay_left || it.id == R.id.lay_right }

    /** Which side of its row the view shows on: 左 (the other's) or 右 (mine). */
    private fun side(v: View): String = if (frameOf(v).id == R.id.lay_left) "左" else "右"
}
