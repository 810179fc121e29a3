package start

import android.content.Intent
import android.widget.EditText
import com.weltatix.jike.bu.personal.ui.PersonalViewPagerActivity
import com.weltatix.jike.business.chat.ui.GroupChatIntroduceDetailActivity
import com.weltatix.jike.business.chat.ui.GroupChatMemberManageActivity
import com.weltatix.jike.model.api.ChatApi
import com.weltatix.jike.model.api.ConversationApi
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

    /**
     * A group chat's members (business/chat/ui GroupChatMemberManageActivity; nothing built opens it, so the test starts it
     * with its "chat_conversation" extra): the owner sees the server's members, removes one (confirming), and the server
     * no longer lists that member.
     */
    @Test
    fun groupChatOwnerKicksAMember() {
        val owner = signIn("13800000704")
        val chats = server.part(stubserver.ProfileSocialRoutes::class.java)
        val id = chats.startGroupChat(owner, "周末读书会", "每周读一本书，周日晚上一起聊聊")
        chats.joinGroupChat(id, server.state().phoneAccount("86", "13800000705").apply { screenName = "阿树" })
        chats.joinGroupChat(id, server.state().phoneAccount("86", "13800000706").apply { screenName = "小满" })
        val conversation = await { ChatApi.listConversations(null).blockingFirst() }.data.first { it.id == id }
        app.startActivity(Intent(app, GroupChatMemberManageActivity::class.java)
            .putExtra("chat_conversation", conversation).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val screen = startNext(GroupChatMemberManageActivity::class.java)
        tap(row(screen.window.decorView, "阿树"), "移除")
        tapInDialog("确认")
        assertTrue(until { await { ConversationApi.listMembers(conversation).blockingFirst() }.none { it.screenName() == "阿树" } })
        row(screen.window.decorView, "小满")
        assertTrue(until { views(screen.window.decorView).none { it is android.widget.TextView && it.text.toString() == "阿树" } })
    }
}
