package start

import android.content.Intent
import android.os.Parcelable
import android.view.View
import account.PhonePasswordLogin
import app.account.AccountAppLike
import com.weltatix.jike.R
import com.weltatix.jike.bus.event.CommentChangedEvent
import com.weltatix.jike.global.EventBusHelper
import com.weltatix.jike.model.bean.CommentBean
import com.weltatix.jike.ui.activity.CommentActivity
import com.weltatix.jike.ui.activity.CommentConversationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** The oldest comment screens, each opened with the extras its code reads; a class of its own, as its comments change the order of OldScreensStartTest's popular list. */
class OldScreensCommentStartTest : StartFlow() {

    private val app get() = RuntimeEnvironment.getApplication()

    /** A comment conversation (extras messageId and conversationLastComment) shows the thread's comments from the server up to the comment it was opened on. */
    @Test
    fun commentConversationShowsTheThreadUpToItsLastComment() {
        val me = server.state().phoneAccount("86", "13800000160").also { it.password = "secret-160" }
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000160", "secret-160")) }
        val post = server.state().createPost(me, "对话的起点", null, null, null).get("id").asString
        val first = server.state().addComment(me, post, "第一条")
        val replies = listOf("第二条", "第三条", "第四条").map { text ->
            server.state().addComment(me, post, text).also { it.addProperty("threadId", first.get("id").asString); it.add("replyToComment", first.deepCopy()) }
        }
        val last = CommentBean().apply { commentId = replies[1].get("id").asString; threadId = first.get("id").asString }
        val intent = Intent(app, CommentConversationActivity::class.java).putExtra("messageId", post).putExtra("conversationLastComment", last as Parcelable)
        val screen = StartDriver.buildActivity(CommentConversationActivity::class.java, intent).setup().get()
        assertTrue(StartDriver.visibleTexts(screen).toString(), until { StartDriver.visibleTexts(screen).count { it.endsWith("第三条") } == 1 })
        val texts = StartDriver.visibleTexts(screen)
        assertTrue(texts.toString(), texts.contains("第一条") && texts.any { it.endsWith("第二条") } && texts.none { it.endsWith("第四条") })
    }

    /** In a conversation, a tapped comment of another user offers a reply; the text sent reaches the server as a reply in that comment's thread. */
    @Test
    fun commentConversationRepliesToTheTappedComment() {
        val me = server.state().phoneAccount("86", "13800000161").also { it.password = "secret-161" }
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000161", "secret-161")) }
        val post = server.state().createPost(me, "回复的起点", null, null, null).get("id").asString
        val first = server.state().addComment(server.state().phoneAccount("86", "13800000162"), post, "你怎么看").get("id").asString
        val last = CommentBean().apply { commentId = first; threadId = first }
        val intent = Intent(app, CommentConversationActivity::class.java).putExtra("messageId", post).putExtra("conversationLastComment", last as Parcelable)
        val screen = StartDriver.buildActivity(CommentConversationActivity::class.java, intent).setup().get()
        assertTrue(until { viewWithText(screen.window.decorView, "你怎么看") != null })
        tap(viewWithText(screen.window.decorView, "你怎么看")!!.parent as View)
        val menu = (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        menu.performItemClick(null, (0 until menu.count).first { menu.adapter.getItem(it) == "回复" }, 0)
        typeInto(screen.findViewById(R.id.etInput), "我同意")
        tap(screen.findViewById(R.id.laySend))
        assertTrue(until { server.state().comments(post).any { it.get("content").asString == "我同意" && it.get("threadId")?.asString == first } })
    }

    /** The older comment screen (extra messageId) shows the server's message above its comments, the newest first; a comment sent from its input reaches the server. */
    @Test
    fun commentScreenListsTheMessagesCommentsAndSendsOne() {
        val me = server.state().phoneAccount("86", "13800000163").also { it.password = "secret-163" }
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000163", "secret-163")) }
        val topic = server.state().addTopic("旧评论的话题", null).get("id").asString
        val post = server.state().createPost(me, "旧评论的消息", topic, null, null).get("id").asString
        listOf("早的评论", "晚的评论").forEach { server.state().addComment(me, post, it) }
        val intent = Intent(app, CommentActivity::class.java).putExtra("messageId", post)
        val screen = StartDriver.buildActivity(CommentActivity::class.java, intent).setup().get()
        assertTrue(StartDriver.visibleTexts(screen).toString(), until { StartDriver.visibleTexts(screen).containsAll(listOf("旧评论的消息", "晚的评论", "早的评论")) })
        val texts = StartDriver.visibleTexts(screen)
        assertTrue(texts.toString(), texts.indexOf("晚的评论") < texts.indexOf("早的评论"))
        typeInto(screen.findViewById(R.id.etInput), "新的评论")
        tap(screen.findViewById(R.id.laySend))
        assertTrue(until { server.state().comments(post).any { it.get("content").asString == "新的评论" } })
    }

    /** A comment change heard while the older comment screen (extra messageId) still fetches its message is passed over (the bus reports no failed delivery); the message then shows. */
    @Test
    fun commentScreenTakesACommentChangeBeforeItsMessageArrives() {
        val me = server.state().phoneAccount("86", "13800049103").also { it.password = "secret-49103" }
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800049103", "secret-49103")) }
        val topic = server.state().addTopic("加载中的话题", null).get("id").asString
        val post = server.state().createPost(me, "还在加载的消息", topic, null, null).get("id").asString
        val opening = StartDriver.buildActivity(CommentActivity::class.java, Intent(app, CommentActivity::class.java).putExtra("messageId", post)).create()
        // The fetch's answer is handed to the main thread, which has not run since the screen was created.
        EventBusHelper.post(CommentChangedEvent(com.weltatix.jike.data.comment.CommentBean(), true))
        assertEquals(emptyList<String>(), ShadowLog.getLogsForTag("EventBus").filter { it.type >= android.util.Log.WARN }.map { it.msg })
        val screen = opening.start().postCreate(null).resume().visible().get()
        assertTrue(StartDriver.visibleTexts(screen).toString(), until { StartDriver.visibleTexts(screen).contains("还在加载的消息") })
    }
}
