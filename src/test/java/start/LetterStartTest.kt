package start

import com.google.gson.JsonPrimitive
import com.weltatix.jike.bu.main.ui.MainActivity
import android.view.View
import android.widget.TextView
import com.weltatix.jike.business.letter.ui.inbox.LetterInboxActivity
import com.weltatix.jike.business.letter.ui.reply.LetterReplyActivity
import hometab.TabContainerFragment
import com.weltatix.jike.business.letter.ui.writing.LetterWritingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.ProfileSocialRoutes
import unread.UnreadManager

/**
 * Letters: one user writes to another (jike://page.jk/mail/writing), and the server keeps it; the recipient's
 * notifications tab shows the unread count (which a third user's letter raises live,
 * over the realtime socket) and opens the inbox, which lists the thread; a tap on the letter opens it, and
 * a reply sent there joins the thread.
 */
class LetterStartTest : ProfileSocialFlow() {
    @Test
    fun writeLetterThenRecipientOpensInbox() {
        val letters = server.part(ProfileSocialRoutes::class.java)
        val writer = signIn("13800000201")
        val reader = server.state().phoneAccount("86", "13800000202").apply { password = "secret" }

        val writing = open("jike://page.jk/mail/writing?username=" + reader.username, LetterWritingActivity::class.java)
        composeShows(writing, "写给" + reader.screenName)
        composeType(writing, null, "好久不见，最近还好吗")
        composeTap(writing, "发送")
        composeShows(writing, "信件已寄出")
        assertEquals(listOf("好久不见，最近还好吗"), letters.lettersBetween(writer, reader))

        // The recipient's notifications tab shows the letters' row (the mailbox is switched on), which opens the inbox.
        server.state().setConfig("sponsorMailBoxSwitch", JsonPrimitive(true))
        closeScreens()
        signIn("13800000202")
        val driver = StartDriver(app)
        driver.launch()
        val main = driver.follow(30_000) { it is MainActivity } as MainActivity
        main.supportFragmentManager.fragments.filterIsInstance<TabContainerFragment>().single()
            .switchTab(TabContainerFragment.TAB_NOTIFICATION, null, false)
        assertTrue(textsShowing(main, "会员信箱").contains("会员信箱"))
        // Its row shows the unread count and the unread letter (the socket is configured at start, so the count's
        // watcher goes on after the server's first answer).
        val row = generateSequence(views(main.window.decorView).first { it is TextView && it.text == "会员信箱" }) { it.parent as? View }
            .first { it.isClickable }
        val rowTexts = { views(row).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.toList() }
        assertTrue(rowTexts().toString(), until { rowTexts().containsAll(listOf("1", "好久不见，最近还好吗")) })
        // The count also reaches the main screen's unread total (notifications, system notices and letters).
        assertTrue(UnreadManager.unreadCount.value.toString(), until { UnreadManager.unreadCount.value == 1 })
        // A third user's letter, stored by the server, reaches the open tab over the realtime socket (its address follows
        // the API's setting): the count rises without a refresh.
        assertTrue(until { server.state().realtime.joined(reader, "/letter") })
        val asked = server.requests().count { it.contains("/letters/unreadStats") }
        val third = server.state().phoneAccount("86", "13800000203")
        val send = java.net.URL(server.baseUrl() + "/letters/create?recipient=" + reader.username + "&content=" +
            java.net.URLEncoder.encode("在吗", "UTF-8")).openConnection() as java.net.HttpURLConnection
        send.requestMethod = "POST"
        send.setRequestProperty("x-jike-access-token", server.state().issueTokens(third)[0])
        assertEquals(200, send.responseCode)
        assertTrue(rowTexts().toString(), until { rowTexts().containsAll(listOf("2", "在吗")) })
        assertTrue(UnreadManager.unreadCount.value.toString(), until { UnreadManager.unreadCount.value == 2 })
        assertEquals(asked, server.requests().count { it.contains("/letters/unreadStats") })
        tap(main.window.decorView, "会员信箱")
        val inbox = driver.follow(10_000) { it is LetterInboxActivity } as LetterInboxActivity

        // The inbox lists the thread that the server keeps for the recipient.
        composeShows(inbox, "好久不见，最近还好吗")

        // A tap on the letter's preview opens the thread and marks it read on the server.
        composeTap(inbox, "好久不见，最近还好吗")
        val thread = driver.follow(10_000) { it is LetterReplyActivity } as LetterReplyActivity
        composeShows(thread, "好久不见，最近还好吗")
        assertTrue(server.requests().takeLast(12).toString(), until { server.requests().any { it.contains("/letters/readThread") } })
        // The reply field shows once the thread's reply permission has come too.
        composeShows(thread, "回复" + writer.screenName)

        // A reply sent from the thread is kept by the server in the thread, and the thread shows it.
        composeType(thread, null, "很好，你呢")
        composeTapIcon(thread)
        assertTrue(server.requests().takeLast(6).toString(), until { letters.lettersBetween(writer, reader).contains("很好，你呢") })
        composeShows(thread, "很好，你呢")
    }

    @Test
    fun refusedLetterCanBeEditedAndSentAgain() {
        val letters = server.part(ProfileSocialRoutes::class.java)
        val writer = signIn("13800000204")
        val reader = server.state().phoneAccount("86", "13800000205").apply { password = "secret" }

        val writing = open("jike://page.jk/mail/writing?username=" + reader.username, LetterWritingActivity::class.java)
        composeShows(writing, "写给" + reader.screenName)
        // The recipient blocks the writer while the letter is written, so the server refuses it.
        reader.blocking.add(writer.id)
        composeType(writing, null, "在吗")
        val served = server.requests().size
        composeTap(writing, "发送")
        assertTrue(until { server.requests().drop(served).contains("POST /letters/create -> 403") })
        // The failure shows as a toast over the screen (the app's toasts are views of the activity).
        assertTrue(until { StartDriver.visibleTexts(writing).isNotEmpty() })
        assertEquals(emptyList<String>(), letters.lettersBetween(writer, reader))

        // Once unblocked, the letter can still be edited and sent.
        reader.blocking.remove(writer.id)
        composeType(writing, null, "在吗？")
        composeShows(writing, "在吗？")
        composeTap(writing, "发送")
        composeShows(writing, "信件已寄出")
        assertEquals(listOf("在吗？"), letters.lettersBetween(writer, reader))
    }
}
