package start

import android.content.Intent
import android.widget.EditText
import com.weltatix.jike.bu.personal.ui.PersonalViewPagerActivity
import com.weltatix.jike.business.chat.ui.GroupChatIntroduceDetailActivity
import com.weltatix.jike.model.api.ChatApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs of profile-social that had no test of their own. */
class SocialAuditStartTest : ProfileSocialFlow() {
    /** Another user in the winter campaign: their page starts the window effect (its ice textures from the assets), inviting a doodle. */
    @Test
    fun xmasWindowShowsOnAnotherUsersPage() {
        signIn("13800000701")
        val other = server.state().phoneAccount("86", "13800000702")
        server.part(stubserver.ProfileSocialRoutes::class.java).openXmasWindow(other)
        val page = open("jike://page.jk/user/" + other.username, PersonalViewPagerActivity::class.java)
        val guide = "悄悄在这扇窗户上留下涂鸦吧\n涂鸦内容将公开可见"
        val texts = textsShowing(page, guide)
        assertTrue(texts.toString(), guide in texts)
    }

    /**
     * A group chat's introduction (business/chat/ui GroupChatIntroduceDetailActivity; no built screen opens it, so the
     * test starts it with its "chat_conversation" extra, the conversation as the server lists it): the owner sees the
     * introduction, types a new one and saves it, and the server keeps it.
     */
    @Test
    fun groupChatOwnerSavesANewIntro() {
        val owner = signIn("13800000703")
        val chats = server.part(stubserver.ProfileSocialRoutes::class.java)
        val id = chats.startGroupChat(owner, "周末读书会", "每周读一本书，周日晚上一起聊聊")
        val conversation = await { ChatApi.listConversations(null).blockingFirst() }.data.first { it.id == id }
        app.startActivity(Intent(app, GroupChatIntroduceDetailActivity::class.java)
            .putExtra("chat_conversation", conversation).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val screen = startNext(GroupChatIntroduceDetailActivity::class.java)
        val content = find<EditText>(screen.window.decorView)
        assertEquals("每周读一本书，周日晚上一起聊聊", content.text.toString())
        content.setText("每月读两本书，月底线下见面交流")
        tap(screen.window.decorView, screen.getString(com.weltatix.jike.R.string.save))
        assertTrue(until { chats.introOf(owner, id) == "每月读两本书，月底线下见面交流" })
        assertTrue(until { screen.isFinishing })
    }
}
