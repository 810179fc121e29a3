package start

import com.google.gson.JsonPrimitive
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.business.letter.ui.inbox.LetterInboxActivity
import hometab.TabContainerFragment
import com.weltatix.jike.business.letter.ui.writing.LetterWritingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.ProfileSocialRoutes

/** Letters: one user writes to another (jike://page.jk/mail/writing), and the server keeps it; the recipient's notifications tab opens the inbox, which lists the thread. */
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
        tap(main.window.decorView, "会员信箱")
        val inbox = driver.follow(10_000) { it is LetterInboxActivity } as LetterInboxActivity

        // The inbox lists the thread that the server keeps for the recipient.
        composeShows(inbox, "好久不见，最近还好吗")
    }
}
